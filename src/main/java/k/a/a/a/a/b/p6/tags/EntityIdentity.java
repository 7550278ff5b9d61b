/*
 * RxJava Function that casts its input to TagItem and returns that same object unchanged.
 */
package k.a.a.a.a.b.p6.tags;

import app.sync.entity.TagItem;

import io.reactivex.functions.Function;

public final class EntityIdentity<T, R> implements Function {
        public static final EntityIdentity instance = new EntityIdentity<>();

        @Override
        public Object apply(Object obj) {
            TagItem tagItem = (TagItem) obj;
            return tagItem;
        }
    }
