/*
 * Maintains the search history in the content cache under the "_search_histories" key.
 * HistoryStoreProvider emits a single HistoryStoreAction carrying the app preferences.
 * migrateLegacyHistory uses those preferences to move keywords from the old comma-separated
 * preference into the cache and then empty that preference. addHistory starts from a copy of the
 * previous state, or from the cache when that state is empty, puts the keyword at the front with
 * its earlier duplicates removed, and writes the list back. Both methods return the list to use as
 * the next state.
 */
package app.search.history;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.cache.ContentCache;
import app.core.ui.AppPreferences;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.search.SearchHistory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

@n3.rx.flow.annotations.Monitored
public class SearchHistoryManager {

    @NonNull
    public ContentCache store;


    public SearchHistoryManager(@NonNull ContentCache store) {
        this.store = store;
    }

    /**
     * Carries the preferences to migrateLegacyHistory, which reads and then empties the legacy
     * keyword string through them.
     */
    public static class HistoryStoreAction implements n3.rx.flow.Action {

        public final AppPreferences store;

        public HistoryStoreAction(@NonNull AppPreferences store) {
            this.store = store;
        }
    }

    public static class ClearHistoryAction implements n3.rx.flow.Action {

    }

    public static class HistoryStoreProvider implements n3.rx.flow.operators.AsyncAction {

        public final AppPreferences store;

        public HistoryStoreProvider(@NonNull AppPreferences store) {
            this.store = store;
        }

        @Override
        public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher pipeline) {
            // Emits exactly one HistoryStoreAction and completes, subscribed on the io scheduler.
            return Observable.<n3.rx.flow.Action>just(new HistoryStoreAction(this.store)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        }

    }

    public static class AddHistoryAction implements n3.rx.flow.Action {

        @NonNull
        public final String keyword;
        /**
         * May be null; addHistory then reuses the channel of an earlier entry with the same
         * keyword.
         */
        public final Channel channel;

        public AddHistoryAction(@NonNull String keyword, Channel channel) {
            this.keyword = keyword;
            this.channel = channel;
        }
    }


    public static class RemoveHistoryAction implements n3.rx.flow.Action {

        @NonNull
        public final SearchHistory searchHistory;


        public RemoveHistoryAction(@NonNull SearchHistory history) {
            this.searchHistory = history;
        }

    }

    /**
     * Migrates only when the cached history is missing or empty, so an existing cached list always
     * wins over the legacy preference.
     */
    public SearchHistoryList migrateLegacyHistory(SearchHistoryList prev, HistoryStoreAction action) {

        SearchHistoryList histories = store.get("_search_histories", SearchHistoryList.class);
        if (histories == null) {
            histories = new SearchHistoryList();
        }


        if (histories.state.isEmpty()) {
            // Keying by keyword collapses duplicates, e.g. "rock,jazz,rock" gives two entries;
            // HashMap order means the migrated list does not keep the legacy order.
            Map<String, SearchHistory> map = new HashMap<>();
            // legacy keywords were stored as one comma-separated preference, commas inside a keyword as "\r\n\t"
            String[] array = TextUtils.split(action.store.getString("pref_search_history", ""), ",");
            for (int i = 0; i < array.length; i++) {
                array[i] = array[i].replace("\r\n\t", ",");
            }

            ArrayList<String> keywords = new ArrayList<>(Arrays.asList(array));
            keywords.size();
            // Android's TextUtils.split returns an empty array for an empty string, so a missing
            // preference migrates nothing and the empty list is returned.
            if (keywords.size() > 0) {
                for (String keyword : keywords) {
                    // Legacy keywords had no channel, so each gets a new empty Channel.
                    map.put(keyword, new SearchHistory(keyword, new Channel()));
                }

                histories = new SearchHistoryList(new ArrayList<>(map.values()));

                // prev must be non-null here, or this throws.
                prev.setCached(false);
                store.put("_search_histories", histories);
                // Emptying the preference means that if the cache is empty again later, the old
                // keywords are not migrated a second time.
                action.store.setString("pref_search_history", "");
            }

        }

        return histories;
    }

    public SearchHistoryList addHistory(SearchHistoryList prev, AddHistoryAction action) {
        String keyword = action.keyword;

        // Works on a copy so prev's list is never modified; when prev has nothing, the cached list
        // becomes the base instead.
        SearchHistoryList histories = new SearchHistoryList(prev);

        if (histories.state.isEmpty()) {
            histories  = store.get("_search_histories", SearchHistoryList.class);
            if (histories == null) {
                histories = new SearchHistoryList();
            }
        }

        ArrayList<SearchHistory> list = new ArrayList<>(histories.state);
        Channel channel = action.channel;

        // A null or empty keyword changes nothing: no entry is added, nothing is written, and the
        // base list is returned.
        if (!TextUtils.isEmpty(action.keyword)) {
            // Iterates the base while removing from the separate copy, which avoids a
            // ConcurrentModificationException. Every entry with the same keyword is removed. The
            // channel kept is the first match's channel that has a cid, or else the last match's
            // channel.
            for (SearchHistory history : histories.state) {
                if (action.keyword.equals(history.getKeyword())) {
                    list.remove(history);
                    if (channel == null || TextUtils.isEmpty(channel.getCid())) {
                        channel = history.getChannel();
                    }
                }
            }
            // Inserting at index 0 keeps the list newest first and moves a repeated search to the
            // top.
            list.add(0, new SearchHistory(action.keyword, channel));
            // Caps the list at 200 by keeping the newest: e.g. 200 stored plus a new keyword gives
            // 201, and subList(0, 200) drops the oldest. The sublist is copied, so the result is
            // not a view of list.
            if (list.size() > 200) {
                histories = new SearchHistoryList(new ArrayList<>(list.subList(0, 200)));
            } else {
                histories = new SearchHistoryList(list);
            }

            // Marked not cached and written under the same key that migrateLegacyHistory and the
            // empty-state fallback read.
            histories.setCached(false);
            store.put("_search_histories", histories);
        }

        return  histories;
    }
}
