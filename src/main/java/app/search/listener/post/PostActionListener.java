package app.search.listener.post;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailUtils;
import fm.welvilin.audio.radio.podcast.ui.search.post.SearchPostsFragment;

import java.util.ArrayList;

import app.community.callback.ViewTagCallback;
import app.deeplink.RouteLauncher;
import app.live.room.setup.broadcaster.CollectionUtils;
import app.share.ShareHelper;
import app.util2.TimeFormatter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Search Post Listener
 */
@kotlin.Metadata(d1 = "\u00007\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0005*\u0001\0\b\n\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\u0016J\u0010\u0010\u0006\u001a\u00020\u00032\u0006\u0010\u0007\u001a\u00020\bH\u0016J\u0010\u0010\t\u001a\u00020\u00032\u0006\u0010\u0007\u001a\u00020\bH\u0016J \u0010\n\u001a\u00020\u00032\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u000eH\u0016J\u0018\u0010\u0010\u001a\u00020\u00032\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\u0011\u001a\u00020\u000eH\u0016J\u0018\u0010\u0012\u001a\u00020\u00032\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\u0013\u001a\u00020\u000eH\u0016J\u0010\u0010\u0014\u001a\u00020\u00032\u0006\u0010\u0015\u001a\u00020\u0016H\u0016J\u0010\u0010\u0017\u001a\u00020\u00032\u0006\u0010\u0015\u001a\u00020\u0016H\u0017J\u0018\u0010\u0018\u001a\u00020\u00032\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\u0015\u001a\u00020\u0016H\u0016J\u0010\u0010\u0019\u001a\u00020\u00032\u0006\u0010\u0015\u001a\u00020\u0016H\u0016J\u0010\u0010\u001a\u001a\u00020\u00032\u0006\u0010\u0015\u001a\u00020\u0016H\u0016\u00a8\u0006\u001b",
    d2 = {"fm/welvilin/audio/radio/podcast/ui/search/post/SearchPostsFragment$initView$3", "Lfm/welvilin/audio/radio/podcast/ui/community/PostListener;",
"onClickChannel", "", "channel", "Lfm/welvilin/audio/radio/podcast/data/model/Channel;",
"onClickEpisode",
"episode",
"Lfm/welvilin/audio/radio/podcast/data/model/Episode;",
"onClickEpisodePlayPause",
"onClickPostContentEpisodeTime", "view", "Landroid/view/View;", "time", "", "eid",
"onClickPostContentTag", "tag",
"onClickPostContentUrl", "url",
"onClickPostDelete", "post", "Lfm/welvilin/audio/radio/podcast/data/model/post/Post;",
"onClickPostLike",
"onClickPostReply",
"onClickPostReport",
"onClickPostShare", "app_gpRelease"}, mv = {1, 1, 16})
public final class PostActionListener implements app.community.callback.PostActionListener, ViewTagCallback {

  public final SearchPostsFragment fragment;

  public PostActionListener(SearchPostsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClickEpisode(Episode episode) {
    Intrinsics.checkParameterIsNotNull(episode, "episode");
    EpisodeDetailUtils episodeDetailUtils = fragment.episodeDetailUtils;
    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
    RecyclerView recyclerView = (RecyclerView) fragment.getView().findViewById(R$id.recyclerView);
    episodeDetailUtils.showEpisodeDetail(childFragmentManager,
            recyclerView, CollectionUtils.listOf(new Episode[]{episode}), 0, "", "post");
  }

  @Override
  public void onClickEpisodePlayPause(Episode episode) {
    Intrinsics.checkParameterIsNotNull(episode, "episode");
    fragment.playerHelper.playStringList(fragment.getContext(), CollectionUtils.listOf(new String[]{episode.getEid()}), 0, "search_post", "srch_post");
  }

  @Override
  public void onClickChannel(Channel channel) {
    Intrinsics.checkParameterIsNotNull(channel, "channel");
    RouteLauncher.openChannelDetail(channel, "", "", "search_post");
  }

  @Override
  public void onClickPostShare(Post post) {
    Intrinsics.checkParameterIsNotNull(post, "post");
    ShareHelper.showPostShareSheet(fragment.getActivity(), null, post, fragment.debug);
  }

  @Override
  @SuppressLint("CheckResult")
  public void onClickPostLike(Post post) {
    Intrinsics.checkParameterIsNotNull(post, "post");
    if (post.getHasFavoured()) {
      fragment.getDataManager().unfavourPost(post.getCmtId())
              .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(ProcessedResultConsumer.unlikeInstance, LogErrorConsumer.toastErrorInstance);
      fragment.pageTracker.analytics.logEvent("user_action", "comment_unlike", "post");
    } else {
      fragment.getDataManager().favourPost(post.getCmtId())
              .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(ProcessedResultConsumer.likeInstance, LogErrorConsumer.errorLogInstance);
      fragment.pageTracker.analytics.logEvent("user_action", "comment_like", "post");
    }
  }

  @Override
  public void onClickPostReply(View view, Post post) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    Intrinsics.checkParameterIsNotNull(post, "post");
    RouteLauncher.openPostReply(post, "post");
    fragment.pageTracker.analytics.logEvent("user_action", "comment_reply", "post");
  }

  @Override
  public void onClickPostDelete(Post post) {
    Intrinsics.checkParameterIsNotNull(post, "post");
    SearchPostsFragment.deletePost(fragment, post);
    fragment.pageTracker.analytics.logEvent("user_action", "comment_del", "post");
  }

  @Override
  public void onClickPostReport(Post post) {
    Intrinsics.checkParameterIsNotNull(post, "post");
    MaterialDialog dialog = SearchPostsFragment.getReportDialog(fragment, post.getCmtId());
    if (dialog != null) {
      dialog.show();
    }
    fragment.pageTracker.analytics.logEvent("user_action", "comment_report", "post");
  }

  @Override
  public void onTopicFollow(String topicTag) {
    Intrinsics.checkParameterIsNotNull(topicTag, "topicTag");
  }

  @Override
  public void onTopicTagClick(View view, String tag) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    Intrinsics.checkParameterIsNotNull(tag, "tag");
    Topic topic = new Topic(StringsKt.removePrefix(tag, "#"), null, -1L, false, false);
    RouteLauncher.openTopicDetail(topic);
    String topicTag = topic.getTopicTag();
    String label = topicTag == null ? "" : topicTag;
    fragment.pageTracker.trackDailyUsageLimit("hashtag_clk");
    fragment.pageTracker.analytics.logEvent("hashtag_clk", null, label);
  }

  @Override
  public void onTopicTagClickWithExtra(View view, String time, String eid) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    Intrinsics.checkParameterIsNotNull(time, "time");
    Intrinsics.checkParameterIsNotNull(eid, "eid");
    if (!TextUtils.isEmpty(eid)) {
      ArrayList<String> list = new ArrayList<>();
      list.add(eid);
      long second = TimeFormatter.parseTime(time);
      fragment.playerHelper.playEpisodesAt(list, 0, second, true, "post", "srch_post");
      fragment.pageTracker.analytics.logEvent("user_action", "ep_cmt_time", eid);
    }
  }

  @Override
  public void onTopicTagLongClick(View view, String url) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    Intrinsics.checkParameterIsNotNull(url, "url");
    fragment.schemePathFilter.handleUrl(url, "", "post", "dl");
  }
}
