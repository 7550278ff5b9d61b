/*
 * Click handler on the search history adapter that forwards an action to its callback. Kind 0
 * calls onHistoryAction(false), kind 1 calls onHistoryAction(true), and any other kind throws
 * NullPointerException. A null mCallback makes the click do nothing.
 */
package unnamed;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.search.SearchFragment;
import fm.welvilin.audio.radio.podcast.ui.search.history.SearchHistoryAdapter;

public final class SearchHistoryClickListener2 implements View.OnClickListener {

    public SearchHistoryClickListener2(int kind, Object adapter) {
        this.kind=kind;
        this.adapter = adapter;
    }

    public final Object adapter;
    public final int kind;
    @Override
    public final void onClick(View view) {
        // Kind 1 is handled in this branch and kind 0 in the else branch. The check against 1
        // sends any other kind to throw null.
        if (kind!=0){
            if (kind != 1) {
                throw null;
            }
            SearchHistoryAdapter.SearchHistoryCallback searchHistoryCallback = ((SearchHistoryAdapter) adapter).mCallback;
            if (searchHistoryCallback != null) {
                ((SearchFragment.HistoryListener) searchHistoryCallback).onHistoryAction(true);
            }}else {
            SearchHistoryAdapter.SearchHistoryCallback searchHistoryCallback = ((SearchHistoryAdapter) adapter).mCallback;
            if (searchHistoryCallback != null) {
                ((SearchFragment.HistoryListener) searchHistoryCallback).onHistoryAction(false);
            }

        }
    }
}
