/*
 * Connects the list adapter's load-more callback to the posts activity, so reaching the end of the
 * comment list runs the activity's loadMore step.
 */
package comment.posts;

import com.chad.library.adapter.base.BaseQuickAdapter;

import fm.welvilin.audio.radio.podcast.ui.detail.comment.EpisodePostsActivity;

public final class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final EpisodePostsActivity activity;
    
    public LoadMoreListener(final EpisodePostsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onLoadMoreRequested() {
        // Goes through the synthetic accessor, since loadMore is private to the activity.
        EpisodePostsActivity.access$loadMore(this.activity);
    }
}
