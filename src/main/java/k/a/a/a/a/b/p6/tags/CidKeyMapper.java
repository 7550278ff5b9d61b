/*
 * RxJava Function that casts a TagItem and returns its cid; applyModify uses it as the key
 * selector when indexing items by cid.
 */
package k.a.a.a.a.b.p6.tags;

import app.sync.entity.TagItem;

import io.reactivex.functions.Function;

public final class CidKeyMapper<T, R> implements Function {
          public static final CidKeyMapper instance = new CidKeyMapper<>();

          @Override
          public Object apply(Object obj) {
            TagItem tagItem = (TagItem) obj;
            return tagItem.getCid();
          }
    }
