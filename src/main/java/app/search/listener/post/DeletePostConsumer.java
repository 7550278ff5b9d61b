/*
 * Handles a finished post deletion: removes the post from the fragment's list adapter, keeps the
 * paging offset or the empty view in step, then shows a toast and records the deletion.
 */
package app.search.listener.post;

import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import fm.welvilin.audio.radio.podcast.ui.search.post.SearchPostsFragment;
import fm.welvilin.audiobook.radio.podcastz.R;

import app.toast.ToastUtils;

import io.reactivex.functions.Consumer;

public final class DeletePostConsumer implements Consumer<Post> {

    public final SearchPostsFragment fragment;

    public DeletePostConsumer(SearchPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Post it) {
        // When removePost returns false the list state is left as is; the toast and tracking below
        // still run.
        if (fragment.getPostListAdapter().removePost(it)) {
            if (fragment.getPostListAdapter().getData().isEmpty()) {
                fragment.getPostListAdapter().setEmptyView(fragment.emptyView);
            } else {
                // skip becomes the remaining count, e.g. 20 loaded minus 1 deleted gives 19, so
                // the offset tracks the items actually shown.
                fragment.skip = fragment.getPostListAdapter().getData().size();
            }
        }

        ToastUtils.showToastResource(R.string.a41);
        String cmtId = it.getCmtId();
        fragment.pageTracker.trackDailyUsageLimit("comment");
        fragment.pageTracker.analytics.logEvent("comment", "del_post", cmtId);
    }
}
