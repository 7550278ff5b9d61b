/*
 * Holds a ContentCache and defines two actions for string lists; StringListResult always carries a
 * state flagged empty, because its only constructor builds it that way.
 */
package app.data.search.hint;

import androidx.annotation.NonNull;

import app.cache.ContentCache;

import n3.rx.flow.Action;

@n3.rx.flow.annotations.Monitored
public class StringListRequests {

    public ContentCache stateCache;

    public StringListRequests(@NonNull ContentCache cache) {
        stateCache = cache;
    }


    static public class StringListEmptyResult implements Action {

    }


    public static class StringListResult implements Action {

        @NonNull
        final public StringListAction list;

        public StringListResult() {
            list = new StringListAction(true);
        }
    }
}
