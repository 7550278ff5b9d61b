/*
 * Handles three kinds of click on a search-history row. Mode 0 runs the saved keyword again in the
 * SearchActivity's SearchView, mode 1 opens the channel stored with the entry, and mode 2 removes
 * the entry through the fragment's presenter2. Each mode first logs through the fragment's page
 * tracker, then works on the fragment or activity reached through HistoryListener.fragment.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.search.history.SearchHistoryManager;
import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.data.model.search.SearchHistory;
import fm.welvilin.audio.radio.podcast.ui.search.SearchActivity;
import fm.welvilin.audio.radio.podcast.ui.search.SearchFragment;
import fm.welvilin.audio.radio.podcast.ui.search.history.SearchHistoryAdapter;

/**
 * Click listener for one SearchHistoryAdapter row, where item is that row's SearchHistory. Every
 * mode does nothing when the adapter has no callback or the item is null. The callback must be a
 * SearchFragment.HistoryListener or the cast fails.
 */
public final class SearchHistoryClickListener implements View.OnClickListener {

    public final int mode;
    /**
     * The adapter's mCallback is read on every click, so a callback set or cleared after
     * construction is honoured.
     */
    public final Object adapter;
    public final Object item;

    public SearchHistoryClickListener(int mode, Object adapter, Object item) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                SearchHistoryAdapter.SearchHistoryCallback callback = ((SearchHistoryAdapter) this.adapter).mCallback;
                if (callback != null) {
                    SearchHistory searchHistory = (SearchHistory) this.item;
                    SearchFragment.HistoryListener fragmentCallback = (SearchFragment.HistoryListener) callback;
                    if (searchHistory != null) {
                        String keyword = searchHistory.getKeyword();
                        fragmentCallback.fragment.pageTracker.logSearch("hst_key", keyword);
                        // For a detached fragment the context is null, and the field write on the
                        // next line throws NullPointerException; a host other than SearchActivity
                        // fails the cast.
                        SearchActivity searchActivity = (SearchActivity) fragmentCallback.fragment.getContext();
                        // suggestionsEnabled and queryType are set before setQuery, which with
                        // true also submits the query.
                        searchActivity.suggestionsEnabled = false;
                        searchActivity.queryType = "hst_key";
                        SearchView searchView = searchActivity.searchView;
                        // Without a SearchView the click still logs and changes the two fields,
                        // but no search runs.
                        if (searchView != null) {
                            searchView.setQuery(keyword, true);
                        }
                    }
                }
                break;
            }
            case 1: {
                SearchHistoryAdapter.SearchHistoryCallback callback2 = ((SearchHistoryAdapter) this.adapter).mCallback;
                if (callback2 != null) {
                    SearchHistory searchHistory2 = (SearchHistory) this.item;
                    SearchFragment.HistoryListener fragmentCallback2 = (SearchFragment.HistoryListener) callback2;
                    // In this mode an entry without a channel is ignored entirely, including the
                    // logging.
                    if (searchHistory2 != null && searchHistory2.getChannel() != null) {
                        String keyword2 = searchHistory2.getKeyword();
                        fragmentCallback2.fragment.pageTracker.logSearch("hst_ch_key", keyword2);
                        // Unlike mode 0, this opens another screen instead of searching in place.
                        RouteLauncher.openChannelDetail(searchHistory2.getChannel(), "", "", "srch_hst_ch");
                    }
                }
                break;
            }
            case 2: {
                SearchHistoryAdapter.SearchHistoryCallback callback3 = ((SearchHistoryAdapter) this.adapter).mCallback;
                if (callback3 != null) {
                    SearchHistory searchHistory3 = (SearchHistory) this.item;
                    SearchFragment.HistoryListener fragmentCallback3 = (SearchFragment.HistoryListener) callback3;
                    if (searchHistory3 != null) {
                        searchHistory3.getKeyword();
                        fragmentCallback3.fragment.pageTracker.analytics.logEvent("user_action", "search_his_clear", "item");
                        // subscribe() starts the removal; nothing here waits for it or reads its
                        // outcome.
                        fragmentCallback3.fragment.presenter2.transform(new SearchHistoryManager.RemoveHistoryAction(searchHistory3)).subscribe();
                    }
                }
                break;
            }
            default:
                // Any mode outside 0 to 2 throws NullPointerException.
                throw null;
        }
    }
}
