/*
 * RxJava Function that casts its input to TagItem and returns its cid; any other input throws
 * ClassCastException.
 */
package k.a.a.a.a.b.p6.tags;

import app.sync.entity.TagItem;

import io.reactivex.functions.Function;

public final class CidMapper<T, R> implements Function {
        public static final CidMapper instance = new CidMapper<>();

        @Override
        public Object apply(Object obj) {
            TagItem tagItem = (TagItem) obj;
            return tagItem.getCid();
        }
    }
