/*
 * Handles a Post emitted to this RxJava consumer by showing a fixed toast string and logging a
 * "comment" analytics event on the fragment's pageTracker. The category name picks both the id and
 * the action: "episode" or "episode_drawer" log the post's episode id as "del", "channel" logs its
 * channel id as "del", and any other category logs the post's comment id as "del_post".
 */
package app.community.callback;

import app.data.AnalyticsLogger;
import app.toast.ToastUtils;

import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import fm.welvilin.audio.radio.podcast.ui.community.BasePostSummaryFragment;
import fm.welvilin.audiobook.radio.podcastz.R;

public final class DeletePostConsumer<T> implements io.reactivex.functions.Consumer {
    public final BasePostSummaryFragment fragment;

    public DeletePostConsumer(BasePostSummaryFragment basePostSummaryFragment) {
        this.fragment = basePostSummaryFragment;
    }

    @Override
    public void accept(Object obj) {
        Post post = (Post) obj;
        ToastUtils.showToastResource(R.string.a41);
        String categoryName = this.fragment.getCategoryName();
        // areEqual accepts null, so a null category name matches neither test and falls through to
        // the last branch.
        if (kotlin.jvm.internal.Intrinsics.areEqual((Object) categoryName, (Object) "episode") || kotlin.jvm.internal.Intrinsics.areEqual((Object) categoryName, (Object) "episode_drawer")) {
            AnalyticsLogger pageTracker = this.fragment.pageTracker;
            String eid = post.getEid();
            // Every branch calls trackDailyUsageLimit with "comment" before logEvent.
            pageTracker.trackDailyUsageLimit("comment");
            pageTracker.analytics.logEvent("comment", "del", eid);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual((Object) categoryName, (Object) "channel")) {
            AnalyticsLogger pageTracker2 = this.fragment.pageTracker;
            String cid = post.getCid();
            pageTracker2.trackDailyUsageLimit("comment");
            pageTracker2.analytics.logEvent("comment", "del", cid);
        } else {
            AnalyticsLogger pageTracker3 = this.fragment.pageTracker;
            String cmtId = post.getCmtId();
            pageTracker3.trackDailyUsageLimit("comment");
            pageTracker3.analytics.logEvent("comment", "del_post", cmtId);
        }
    }
}
