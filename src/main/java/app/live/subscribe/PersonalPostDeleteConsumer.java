/*
 * Runs once a post has been deleted. It removes the post from the fragment's adapter. If no posts
 * remain it shows the empty view; otherwise it stores the comment id of the post at the list's
 * last index in indexCmtId. In every case it then shows a toast and logs a del_post comment event
 * with the deleted post's comment id.
 */
package app.live.subscribe;

import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.ui.personal.PersonalPostListFragment;

import java.util.List;

import app.data.AnalyticsLogger;
import app.live.room.setup.broadcaster.CollectionUtils;
import app.toast.ToastUtils;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalPostDeleteConsumer implements Consumer<Post> {
    public final PersonalPostListFragment fragment;

    public PersonalPostDeleteConsumer(PersonalPostListFragment personalPostListFragment) {
        this.fragment = personalPostListFragment;
    }

    public void accept(Post post) {
        // If removePost returns false, the list and indexCmtId stay as they were, but the toast
        // and the event still follow.
        if (this.fragment.getPostListAdapter().removePost(post)) {
            if (this.fragment.getPostListAdapter().getData().isEmpty()) {
                this.fragment.getPostListAdapter().setEmptyView(this.fragment.emptyView);
            } else {
                // Remember the comment id of the last remaining post
                PersonalPostListFragment personalPostListFragment = this.fragment;
                List<Post> data = personalPostListFragment.getPostListAdapter().getData();
                List<Post> data2 = this.fragment.getPostListAdapter().getData();
                Intrinsics.checkExpressionValueIsNotNull(data2, "postListAdapter.data");
                personalPostListFragment.indexCmtId = data.get(CollectionUtils.lastIndex(data2)).getCmtId();
            }
        }
        ToastUtils.showToastResource(R.string.a41);
        AnalyticsLogger pageTracker = this.fragment.pageTracker;
        String cmtId = post.getCmtId();
        // A post with no comment id throws a NullPointerException after the toast has already
        // shown, so no event is logged.
        if (cmtId != null) {
            pageTracker.trackDailyUsageLimit("comment");
            pageTracker.analytics.logEvent("comment", "del_post", cmtId);
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
