/*
 * Maintains the search history list under this object's lock. Migration and adding go through the
 * key's methods, while clearing and removal are done here and also write to the key's store under
 * "_search_histories".
 */
package app.store.reducers;

import app.search.history.SearchHistoryList;
import app.search.history.SearchHistoryManager;
import java.util.ArrayList;
import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class SearchHistoryReducer extends Subject<SearchHistoryList, SearchHistoryManager> {

    public SearchHistoryReducer(SearchHistoryList searchHistoryList, SearchHistoryManager searchHistoryManager) {
        super(searchHistoryList, searchHistoryManager);
    }

    @Override
    public void handle(Event event) {
        synchronized (this) {
            SearchHistoryList searchHistoryList = null;
            if (SearchHistoryManager.HistoryStoreAction.class.isAssignableFrom(event.getClass())) {
                searchHistoryList = this.key.migrateLegacyHistory(this.value, (SearchHistoryManager.HistoryStoreAction) event);
            }
            if (SearchHistoryManager.AddHistoryAction.class.isAssignableFrom(event.getClass())) {
                searchHistoryList = this.key.addHistory(this.value, (SearchHistoryManager.AddHistoryAction) event);
            }
            if (SearchHistoryManager.ClearHistoryAction.class.isAssignableFrom(event.getClass())) {
                SearchHistoryList current = this.value;
                // Clearing always yields an empty list, but the store is written only when a held
                // list with data existed, so clearing a history with no data makes no store write.
                searchHistoryList = new SearchHistoryList();
                // only overwrite the cache when there was stored history
                if (current != null && current.state != null) {
                    this.key.store.put("_search_histories", searchHistoryList);
                }
            }
            if (SearchHistoryManager.RemoveHistoryAction.class.isAssignableFrom(event.getClass())) {
                SearchHistoryList current = this.value;
                SearchHistoryManager.RemoveHistoryAction action = (SearchHistoryManager.RemoveHistoryAction) event;
                action.searchHistory.getKeyword();
                // The removal works on a new list built from the current one. ArrayList.remove
                // drops only the first element equal to the given history, and does nothing when
                // no element is equal.
                searchHistoryList = new SearchHistoryList(current);
                Object data = searchHistoryList.state;
                // With no list data, nothing is removed and the store is not written, but the new
                // list is still set.
                if (data != null) {
                    ((ArrayList) data).remove(action.searchHistory);
                    searchHistoryList.loading = false;
                    this.key.store.put("_search_histories", current);
                }
            }
            if (searchHistoryList != null) {
                setValue(searchHistoryList);
            }
        }
    }
}
