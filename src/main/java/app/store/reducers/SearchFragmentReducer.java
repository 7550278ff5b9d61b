/*
 * Holds the search-fragment StringListAction state and ties it to a state cache under the key
 * "fragment_search". A new list result is published and, unless it is marked cached, also written
 * to that cache. An empty-result event brings back the cached state, but only when the current
 * state is neither marked cached nor holding state data. Both paths run under the object's lock
 * and end in setValue.
 */
package app.store.reducers;

import app.data.search.hint.StringListAction;
import app.data.search.hint.StringListRequests;

public final class SearchFragmentReducer extends n3.rx.flow.Subject<StringListAction, StringListRequests> {

    public SearchFragmentReducer(StringListAction initialState, StringListRequests reducer) {
        super(initialState, reducer);
    }

    @Override
    public void handle(n3.rx.flow.Event action) {
        synchronized (this) {
            StringListAction result = null;

            if (StringListRequests.StringListEmptyResult.class
                    .isAssignableFrom(action.getClass())) {
                StringListRequests reducer = this.key;
                StringListAction state = this.value;
                // An empty state is replaced by the cached one, if there is any
                if (!state.cached && state.state == null) {
                    StringListAction cached = reducer.stateCache.get("fragment_search", StringListAction.class);
                    if (cached != null) {
                        state = cached;
                    }
                }
                // When the current state already has data or is marked cached, it is republished
                // unchanged.
                result = state;
            }
            if (StringListRequests.StringListResult.class.isAssignableFrom(action.getClass())) {
                StringListRequests reducer = this.key;
                StringListRequests.StringListResult realAction = (StringListRequests.StringListResult) action;
                result = realAction.list;
                // Only results with cached false are stored, so a result flagged as cached never
                // replaces the entry under "fragment_search".
                if (!result.cached) {
                    reducer.stateCache.put("fragment_search", result);
                }
            }

            if (result != null) {
                setValue(result);
            }
        }
    }
}
