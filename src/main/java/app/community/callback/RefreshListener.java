/*
 * Swipe-to-refresh hook for the post detail screen; each pull calls reload on the activity, which
 * does the actual refresh work.
 */
package app.community.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fm.welvilin.audio.radio.podcast.ui.community.PostDetailActivity;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PostDetailActivity activity;

    public RefreshListener(PostDetailActivity postDetailActivity) {
        this.activity = postDetailActivity;
    }

    @Override
    public final void onRefresh() {
        this.activity.reload();
    }
}
