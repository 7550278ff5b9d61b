/*
 * Does the same work as the search-fragment reducer for SearchHintAction, using the cache key
 * "search_hint". A SearchHintResult becomes the new state and is stored when its cached flag is
 * false. An empty-result event restores the stored hint state only when the current state is not
 * cached and has no state data. Each path runs under the object's lock.
 */
package app.store.reducers;

import app.data.search.hint.SearchHintAction;
import app.data.search.hint.SearchHintRequests;

public final class SearchHintReducer extends n3.rx.flow.Subject<SearchHintAction, SearchHintRequests> {

    public SearchHintReducer(SearchHintAction initialState, SearchHintRequests reducer) {
        super(initialState, reducer);
    }

    @Override
    public void handle(n3.rx.flow.Event action) {
        synchronized (this) {
            SearchHintAction result = null;

            if (SearchHintRequests.SearchHintEmptyResult.class.isAssignableFrom(action.getClass())) {
                SearchHintRequests reducer = this.key;
                SearchHintAction state = this.value;
                // An empty state is replaced by the cached one, if there is any
                if (!state.cached && state.state == null) {
                    SearchHintAction cached = reducer.stateCache.get("search_hint", SearchHintAction.class);
                    if (cached != null) {
                        state = cached;
                    }
                }
                // If the current state has data, is marked cached, or nothing is stored under
                // "search_hint", the current state is republished as it is.
                result = state;
            }
            if (SearchHintRequests.SearchHintResult.class.isAssignableFrom(action.getClass())) {
                SearchHintRequests reducer = this.key;
                SearchHintRequests.SearchHintResult realAction = (SearchHintRequests.SearchHintResult) action;
                result = realAction.action;
                // Skipping results flagged as cached means the stored entry changes only when a
                // result arrives with cached false.
                if (!result.cached) {
                    reducer.stateCache.put("search_hint", result);
                }
            }

            if (result != null) {
                setValue(result);
            }
        }
    }
}
