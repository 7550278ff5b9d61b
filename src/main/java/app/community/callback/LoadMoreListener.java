/*
 * Forwards the adapter's load-more request to the post detail screen by calling
 * PostDetailActivity.refreshData with the activity given at construction.
 */
package app.community.callback;

import com.chad.library.adapter.base.BaseQuickAdapter;

import fm.welvilin.audio.radio.podcast.ui.community.PostDetailActivity;

public final class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final PostDetailActivity activity;

    public LoadMoreListener(PostDetailActivity postDetailActivity) {
        this.activity = postDetailActivity;
    }

    @Override
    public final void onLoadMoreRequested() {
        PostDetailActivity.refreshData(this.activity);
    }
}
