/*
 * Swipe-to-refresh listener that calls the featured fragment's reloadData each time a refresh is
 * requested, with no throttling of its own.
 */
package app.ui.click;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedFragment;

public final class FeaturedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final FeaturedFragment fragment;

    public FeaturedRefreshListener(FeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.reloadData();
    }
}
