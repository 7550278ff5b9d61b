/*
 * Click listener that asks the held SearchPostsFragment to reload by calling its static
 * refreshResults; the clicked view is ignored, so any view it is attached to triggers the same
 * reload.
 */
package app.search.listener.post;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.search.post.SearchPostsFragment;

public final class SearchPostsRefreshClickListener implements View.OnClickListener {

    public final SearchPostsFragment fragment;

    public SearchPostsRefreshClickListener(SearchPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SearchPostsFragment.refreshResults(fragment);
    }
}
