/*
 * Success handler for deleting a comment post. It shows a toast from a string resource and records
 * a "comment"/"del" analytics event, counting daily usage first.
 */
package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;
import fm.welvilin.audiobook.radio.podcastz.R;

import app.data.AnalyticsLogger;
import app.toast.ToastUtils;

public final class CommentDeleteSubscriber<T> implements io.reactivex.functions.Consumer<Post> {
    public final EpisodeDetailBottomFragment fragment;

    public CommentDeleteSubscriber(EpisodeDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Post post) {
        ToastUtils.showToastResource(R.string.a41);
        AnalyticsLogger analytics = fragment.analytics;
        // The event label is the value of getEid on the post, so the logged value is that eid.
        String eid = post.getEid();
        analytics.trackDailyUsageLimit("comment");
        analytics.analytics.logEvent("comment", "del", eid);
    }
}
