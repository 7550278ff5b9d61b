/*
 * RxJava Predicate that is true only for a TagItem whose operation code is 2, the code that
 * applyModify handles as a pending delete. Input that is not a TagItem throws ClassCastException.
 */
package k.a.a.a.a.b.p6.tags;

import data.localdb.extension.LocalDbExtensionsKt;
import app.sync.entity.TagItem;

import io.reactivex.functions.Predicate;

public final class ItemTypeFilter<T> implements Predicate {
        public static final ItemTypeFilter instance = new ItemTypeFilter<>();

        @Override
        public boolean test(Object obj) {
            TagItem tagItem = (TagItem) obj;
            int operation = tagItem.getOperation();
            LocalDbExtensionsKt.getOPERATION_DELETE();
            return operation == 2;
        }
    }
