package app.community.callback;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;

import app.data.AnalyticsLogger;
import app.deeplink.RouteLauncher;
import app.live.room.setup.broadcaster.CollectionUtils;
import app.share.ShareHelper;
import app.util2.TimeFormatter;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import fm.welvilin.audio.radio.podcast.ui.community.PostDetailActivity;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailUtils;

import java.util.ArrayList;

@kotlin.Metadata(d1 = "\u00007\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0006*\u0001\0\b\n\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\u0016J\u0010\u0010\u0006\u001a\u00020\u00032\u0006\u0010\u0007\u001a\u00020\bH\u0016J\u0010\u0010\t\u001a\u00020\u00032\u0006\u0010\u0007\u001a\u00020\bH\u0016J \u0010\n\u001a\u00020\u00032\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u000eH\u0016J\u0018\u0010\u0010\u001a\u00020\u00032\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\u0011\u001a\u00020\u000eH\u0016J\u0018\u0010\u0012\u001a\u00020\u00032\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\u0013\u001a\u00020\u000eH\u0016J\u0010\u0010\u0014\u001a\u00020\u00032\u0006\u0010\u0015\u001a\u00020\u0016H\u0016J\u0010\u0010\u0017\u001a\u00020\u00032\u0006\u0010\u0018\u001a\u00020\u0016H\u0016J\u0018\u0010\u0019\u001a\u00020\u00032\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\u0018\u001a\u00020\u0016H\u0016J\u0010\u0010\u001a\u001a\u00020\u00032\u0006\u0010\u0018\u001a\u00020\u0016H\u0016J\u0010\u0010\u001b\u001a\u00020\u00032\u0006\u0010\u0018\u001a\u00020\u0016H\u0016\u00a8\u0006\u001c", d2 = {"fm/welvilin/audio/radio/podcast/ui/community/PostDetailActivity$initHeaderView$3",
        "Lfm/welvilin/audio/radio/podcast/ui/community/PostListener;", "onClickChannel", "", "channel",
        "Lfm/welvilin/audio/radio/podcast/data/model/Channel;", "onClickEpisode", "episode",
        "Lfm/welvilin/audio/radio/podcast/data/model/Episode;", "onClickEpisodePlayPause",
        "onClickPostContentEpisodeTime", "view", "Landroid/view/View;", "time", "", "eid", "onClickPostContentTag",
        "tag", "onClickPostContentUrl", "url", "onClickPostDelete", "item",
        "Lfm/welvilin/audio/radio/podcast/data/model/post/Post;", "onClickPostLike", "post", "onClickPostReply",
        "onClickPostReport", "onClickPostShare", "app_gpRelease"}, mv = {1, 1, 16})
public final class PostDetailListener implements PostActionListener {
    public final PostDetailActivity activity;

    public PostDetailListener(PostDetailActivity postDetailActivity) {
        this.activity = postDetailActivity;
    }

    @Override
    public void onClickPostReply(View view, Post post) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(post, "post");
        PostDetailActivity.logPostEvent(this.activity, post);
        AnalyticsLogger analyticsLogger = this.activity.analyticsLogger;
        String from = this.activity.from;
        analyticsLogger.analytics.logEvent("user_action", "comment_reply", from);
    }

    @Override
    public void onTopicTagClick(View view, String tag) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(tag, "tag");
        // Kotlin default-arguments constructor: only the tag is given, the rest use defaults
        Topic topic = new Topic(kotlin.text.StringsKt.removePrefix(tag, (CharSequence) "#"), null, -1L, false, false);
        RouteLauncher.openTopicDetail(topic);
        AnalyticsLogger analyticsLogger = this.activity.analyticsLogger;
        String topicTag = topic.getTopicTag();
        if (topicTag == null) {
            topicTag = "";
        }
        analyticsLogger.trackDailyUsageLimit("hashtag_clk");
        analyticsLogger.analytics.logEvent("hashtag_clk", null, topicTag);
    }

    @Override
    public void onTopicTagClickWithExtra(View view, String time, String eid) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(time, "time");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(eid, "eid");
        if (!TextUtils.isEmpty(eid)) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(eid);
            long position = TimeFormatter.parseTime(time);
            this.activity.getPlayerHelper().playEpisodesAt(arrayList, 0, position, true, "post", "po_d");
            this.activity.analyticsLogger.analytics.logEvent("user_action", "ep_cmt_time", eid);
        }
    }

    @Override
    public void onClickChannel(Channel channel) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(channel, "channel");
        RouteLauncher.openChannelDetail(channel, "", "", "post_detail");
    }

    @Override
    public void onClickEpisode(Episode episode) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(episode, "episode");
        EpisodeDetailUtils episodeDetailUtils = this.activity.episodeDetailUtils;
        if (episodeDetailUtils != null) {
            FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
            View headerView = this.activity.getHeaderView();
            if (headerView != null) {
                episodeDetailUtils.showEpisodeDetail(supportFragmentManager, headerView, CollectionUtils.listOf(episode), 0, "", "post");
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("episodeDetailUtils");
            throw null;
        }
    }

    @Override
    public void onClickPostShare(Post post) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(post, "post");
        PostDetailActivity postDetailActivity = this.activity;
        ShareHelper.showPostShareSheet(postDetailActivity, null, post, postDetailActivity.debugMode);
    }

    @Override
    public void onTopicTagLongClick(View view, String url) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(url, "url");
        PostDetailActivity.postUrlClick(this.activity, view, url);
    }

    @Override
    public void onTopicFollow(String topicTag) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(topicTag, "topicTag");
    }

    @Override
    public void onClickEpisodePlayPause(Episode episode) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(episode, "episode");
        this.activity.getPlayerHelper().playStringList(this.activity, CollectionUtils.listOf(episode.getEid()), 0, "", "po_d");
    }

    @Override
    public void onClickPostLike(Post post) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(post, "post");
        if (post.getHasFavoured()) {
            this.activity.getDataManager().unfavourPost(post.getCmtId()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(LikeResultConsumer.UNLIKE, ErrorLogConsumer.ERROR_LOGGER);
            AnalyticsLogger analyticsLogger = this.activity.analyticsLogger;
            String from = this.activity.from;
            analyticsLogger.analytics.logEvent("user_action", "comment_unlike", from);
            return;
        }
        this.activity.getDataManager().favourPost(post.getCmtId()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(LikeResultConsumer.LIKE, ErrorLogConsumer.ERROR_LOGGER_ALT);
        AnalyticsLogger analyticsLogger2 = this.activity.analyticsLogger;
        String from2 = this.activity.from;
        analyticsLogger2.analytics.logEvent("user_action", "comment_like", from2);
    }

    @Override
    public void onClickPostDelete(Post item) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(item, "item");
        PostDetailActivity.submitPost(this.activity, item);
        AnalyticsLogger analyticsLogger = this.activity.analyticsLogger;
        String from = this.activity.from;
        analyticsLogger.analytics.logEvent("user_action", "comment_del", from);
    }

    @Override
    public void onClickPostReport(Post post) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(post, "post");
        MaterialDialog reportDialog = PostDetailActivity.getReportDialog(this.activity, post.getCmtId());
        if (reportDialog != null) {
            reportDialog.show();
        }
        AnalyticsLogger analyticsLogger = this.activity.analyticsLogger;
        String from = this.activity.from;
        analyticsLogger.analytics.logEvent("user_action", "comment_report", from);
    }
}
