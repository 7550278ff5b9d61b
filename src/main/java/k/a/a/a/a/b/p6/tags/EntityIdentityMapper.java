/*
 * RxJava identity Function over TagItem; applyModify uses it for the map values when it indexes a
 * tag's items by cid.
 */
package k.a.a.a.a.b.p6.tags;

import app.sync.entity.TagItem;

import io.reactivex.functions.Function;

public final class EntityIdentityMapper<T, R> implements Function {
        public static final EntityIdentityMapper instance = new EntityIdentityMapper<>();

        @Override
        public Object apply(Object obj) {
            TagItem tagItem = (TagItem) obj;
            return tagItem;
        }
    }
