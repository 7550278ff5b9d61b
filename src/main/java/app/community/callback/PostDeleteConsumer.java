/*
 * Reacts to a successful post delete in PostDetailActivity. When the deleted post's comment id
 * equals the activity's indexCmtId, the activity closes; otherwise a toast is shown. It then logs
 * a comment delete analytics event whose target depends on the activity's from value.
 */
package app.community.callback;

import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import fm.welvilin.audio.radio.podcast.ui.community.PostDetailActivity;
import fm.welvilin.audiobook.radio.podcastz.R;

import app.data.AnalyticsLogger;
import app.toast.ToastUtils;
import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class PostDeleteConsumer implements Consumer<Post> {
    public final PostDetailActivity activity;

    public PostDeleteConsumer(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Post it) {
        if (Objects.equals(it.getCmtId(), this.activity.indexCmtId)) {
            this.activity.finish();
        } else {
            ToastUtils.showToastResource(R.string.a41);
        }
        // Both episode sources log the episode id as a del event, and channel logs the channel id.
        // Any other from value, null included, logs del_post with the comment id.
        if (Objects.equals(this.activity.from, "episode") || Objects.equals(this.activity.from, "episode_drawer")) {
            AnalyticsLogger logger = this.activity.analyticsLogger;
            String eid = it.getEid();
            logger.trackDailyUsageLimit("comment");
            logger.analytics.logEvent("comment", "del", eid);
        } else if (Objects.equals(this.activity.from, "channel")) {
            AnalyticsLogger logger = this.activity.analyticsLogger;
            String cid = it.getCid();
            logger.trackDailyUsageLimit("comment");
            logger.analytics.logEvent("comment", "del", cid);
        } else {
            AnalyticsLogger logger = this.activity.analyticsLogger;
            String cmtId = it.getCmtId();
            logger.trackDailyUsageLimit("comment");
            logger.analytics.logEvent("comment", "del_post", cmtId);
        }
    }
}
