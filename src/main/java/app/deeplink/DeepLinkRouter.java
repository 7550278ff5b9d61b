/*
 * Routes incoming links to in-app screens, playback, subscriptions, downloads and purchases.
 * handleUrl turns a bare or relative string into an absolute Uri on the app's own host and passes
 * it to handleUri. handleUri unwraps redirect hosts by calling itself, and resolves /u/ and /p/
 * short links over HTTP on an I/O thread before feeding the result back through openLink or
 * openUrl. Other links are dispatched on the path, or on the type and action that
 * AppUtils.parseDeepLink extracts. Episode and channel requests finish asynchronously: API calls
 * run on Schedulers.io() and their results are handled on the Android main thread by the helper
 * methods below, which start playback or open screens through RouteLauncher and ARouter.
 */
package app.deeplink;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.iap.PromoCodeInfo;
import fm.welvilin.audio.radio.podcast.data.model.Category;
import fm.welvilin.audio.radio.podcast.data.model.CategoryEpisodeBundle;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.ShortId;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;
import fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.ui.LiveEnv;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.meditation.ui.MeditationHelper;
import app.cache.ContentCache;
import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;
import app.data.AnalyticsLogger;
import app.data.EpisodeDownloadController;
import app.data.ResultBannerMapper;
import app.data.ResultSubscriptionMapper;
import app.data.ResultV0Mapper;
import app.data.helpers.EpisodeUtils;
import app.data.prefs.SyncStore;
import app.data.store.EpisodePlayer;
import app.data.store.EpisodeQueue;
import app.lifecycle.ComponentLocator;
import app.playback.event.PurchaseHolder;
import app.store.reducers.RootStore;
import app.playlist.restore.PlaylistReducer.ToggleEpisodeAsyncAction;
import app.subscribe.ChannelSubscriptionManager;
import app.toast.ToastUtils;
import app.ui.lifecycle.ActivityTracker;
import app.util2.TimeFormatter;

/**
 * Injected as one shared instance, so lastPath and the two link disposables are shared by every
 * caller of the router.
 */
@Singleton
public class DeepLinkRouter {

  /**
   * API entry point; its welvilinApi supplies the short-id conversions and episode loads used by
   * the routing branches.
   */
  public DataManager dataManager;

  /**
   * Path of the last non-null Uri passed to handleUri. It is written before any branching, so it
   * is set even when the link is rejected or finishes asynchronously.
   */
  public String lastPath = "";

  public RootStore appDataStore;

  public EpisodePlayer playerHelper;
  public ChannelHelper channelHelper;

  public AnalyticsLogger eventTracker;
  public ContentEventLogger contentEventLogger;
  public ChannelSubscriptionManager subscriptionHelper;
  /**
   * Used here only by showEpisode to start a network download of an episode.
   */
  public EpisodeDownloadController episodePlayer;

  /**
   * Holds the pending /p/ short-link resolution. handleUri disposes it before starting a new one,
   * so only the latest post link can navigate.
   */
  public Disposable postLinkDisposable;
  /**
   * Holds the pending /u/ redirect resolution, replaced the same way as postLinkDisposable.
   */
  public Disposable userLinkDisposable;

  /**
   * Chooses between the webapp host and the plain host when handleUrl completes a host-less link.
   * It is unboxed there, so it must not be null when handleUrl runs.
   */
  public Boolean useWebappHost;

  /**
   * Passed to ToggleEpisodeAsyncAction when a link adds an episode to the "_default" playlist.
   */
  public SyncStore playlistStore;

  /**
   * Gates the "live" and "live_room" link types through isHasLive.
   */
  public LiveEnv liveEnv;
  /**
   * Carries PurchaseHolder events for in-app purchase links to whatever subscribes on the bus.
   */
  public RxEventBus eventBus;

  /**
   * Called by the injector; fills the public fields that the routing methods read.
   */
  @Inject
  public DeepLinkRouter(
      Boolean useWebappHost,
      DataManager dataManager,
      RootStore appDataStore,
      AnalyticsLogger eventTracker,
      ContentEventLogger contentEventLogger,
      EpisodePlayer playerHelper,
      ChannelSubscriptionManager subscriptionHelper,
      ChannelHelper channelHelper,
      ContentCache cache,
      EpisodeDownloadController episodePlayer,
      SyncStore playlistStore,
      RemoteConfigRepository remoteConfig,
      LiveEnv liveEnv,
      AppPreferences appPreferences,
      RxEventBus eventBus) {
    this.useWebappHost = useWebappHost;
    this.dataManager = dataManager;
    this.appDataStore = appDataStore;
    this.eventTracker = eventTracker;
    this.contentEventLogger = contentEventLogger;
    this.playerHelper = playerHelper;
    this.playerHelper = playerHelper;
    this.subscriptionHelper = subscriptionHelper;
    this.episodePlayer = episodePlayer;
    this.playlistStore = playlistStore;
    this.liveEnv = liveEnv;
    this.eventBus = eventBus;
    this.channelHelper = channelHelper;
  }

  /**
   * Handles one link and reports whether it was consumed. It returns false for a null Uri, for an
   * own-host link that parseDeepLink cannot decode, and for a link that would only open another
   * web view while openMode or the source is already "webview". Nested calls for redirect hosts
   * reuse all four arguments unchanged.
   */
  public final boolean handleUri(Uri uri, String fromPage, String openMode, String source) {
    if (uri == null) {
      return false;
    }

    // Lower-cased scheme, or empty when the Uri has none, so the scheme tests below never see
    // null.
    String uriScheme = "";
    if (uri.getScheme() != null) {
      uriScheme = uri.getScheme().toLowerCase();
    }

    String host = uri.getHost();
    String path = uri.getPath();
    lastPath = path;

    // On the store redirect host, the target in the "url" parameter is routed recursively and the
    // outer call reports true whatever the inner result. Only when that parameter is absent does a
    // store-details path open the store app.
    if ("play.google.com".equalsIgnoreCase(host)) {
      // Handle google redirect
      String link = uri.getQueryParameter("url");
      if (!TextUtils.isEmpty(link)) {
        Uri link_uri = Uri.parse(link);
        handleUri(link_uri, fromPage, openMode, source);
        return true;
      } else if (path.startsWith(PATH_GOOGLE_STORE)) {
        try {
          String queryId = uri.getQueryParameter("id");
          Intent r =
              new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + queryId));
          // The activity is started from the application object rather than an Activity, and
          // Android requires FLAG_ACTIVITY_NEW_TASK for that.
          r.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          Objects.requireNonNull(ComponentLocator.app).startActivity(r);
        } catch (ActivityNotFoundException e) {
          e.printStackTrace();
        }
        return true;
      }
    }

    if ("your-app-id.app.goo.gl".equalsIgnoreCase(host)) {
      // Handle fire base dynamic link format
      String link = uri.getQueryParameter("link");
      if (!TextUtils.isEmpty(link)) {
        Uri link_uri = Uri.parse(link);
        handleUri(link_uri, fromPage, openMode, source);
      }
      // Returns true even when the link parameter is empty, so such a link is consumed without any
      // navigation.
      return true;
    }

    // Own-host http(s) links. Everything inside this block returns true unless a branch returns
    // false explicitly.
    if (host != null && !TextUtils.isEmpty(host) && host.endsWith("audioapp.example")
        && ("http".equalsIgnoreCase(uriScheme) || "https".equalsIgnoreCase(uriScheme))) {
      if (path.startsWith(PATH_USER_PLAYLIST)) {
        // Cancels a still-running earlier resolution, so two user links in quick succession cannot
        // both navigate.
        if (userLinkDisposable != null) {
          userLinkDisposable.dispose();
        }
        String tempLink = uri.toString();
        // resolveRedirectPath emits at most one non-empty URL and then completes. The filter drops
        // empty strings and errors go to IgnoreErrorConsumer, so a failed lookup simply opens
        // nothing.
        userLinkDisposable =
            Observable.<String>create(emitter -> resolveRedirectPath(tempLink, emitter))
                .filter(DeepLinkRouter::isNotEmpty)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::openLink, IgnoreErrorConsumer.INSTANCE);
      } else if (path.startsWith(PATH_POST_DETAIL)) {
        // Post links need two redirect hops, resolved by resolveShortUrlPath and then routed again
        // by openUrl.
        if (postLinkDisposable != null) {
          postLinkDisposable.dispose();
        }
        String tempLink = uri.toString();
        postLinkDisposable =
            Observable.<String>create(emitter -> resolveShortUrlPath(tempLink, emitter))
                .filter(DeepLinkRouter::isPresent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::openUrl, SilentErrorConsumer.INSTANCE);
      } else if (!path.startsWith(PATH_PLAYER_DETAIL) && path.startsWith(PATH_APP)) {
        // Player-detail paths skip this block and fall through to the parseDeepLink branch below;
        // other /app/ paths are matched here by prefix.
        if (path.startsWith("/app/welvilin/feed/")) {
          // Feed path with a track. Both the channel and the episode segment may carry a slug
          // before their last '-', and only the part after that dash is kept.
          if (path.contains("/track/")) {
            // Example: "/app/welvilin/feed/my-show-abc/track/ep-one-xyz" gives rawPath
            // "my-show-abc/track/ep-one-xyz" and channelId "my-show-abc", the text up to the first
            // '/'.
            String rawPath = path.replace("/app/welvilin/feed/", "");
            int idx = rawPath.indexOf("/");
            String channelId = rawPath.substring(0, idx);

            // Splitting on "/track/" gives ["my-show-abc", "ep-one-xyz"]; eid stays empty unless
            // both halves are non-empty.
            String[] channelArray = rawPath.split("/track/");
            String eid = "";
            if (channelArray.length > 1
                && !TextUtils.isEmpty(channelArray[0])
                && !TextUtils.isEmpty(channelArray[1])) {
              eid = channelArray[1];
            }
            // Only a dash after position 0 trims, so "my-show-abc" becomes "abc" while "-abc"
            // stays as it is.
            int noop = channelId.lastIndexOf("-");
            if (noop > 0) {
              channelId = channelId.substring(noop + 1); // skip '-' symbol
            }

            int eopc = eid.lastIndexOf("-");
            if (eopc > 0) {
              eid = eid.substring(eopc + 1); // skip '-' symbol
            }

            // Combined key, "abc-xyz" in the example. The API converts it to a ShortId, which
            // playShortEpisode plays with source "dpl_ep" and autoplay.
            String transferCid = channelId + "-" + eid;

            dataManager
                .welvilinApi
                .transferCidFromEpisodeId(transferCid)
                .map(ResultSubscriptionMapper.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    shortId -> playShortEpisode(null, "dpl_ep", (ShortId) shortId),
                    LogErrorConsumer.INSTANCE);
          } else {
            // Feed path without a track. Everything after the prefix is the channel segment; for
            // example "my-show-id123" is trimmed at its last dash to "id123".
            String channelId = path.substring("/app/welvilin/feed/".length());
            int last_dash = channelId.lastIndexOf('-');
            if (last_dash > 0) {
              channelId = channelId.substring(last_dash + 1);
            }
            // An "id" prefix marks a direct channel id, opened as "123" in the example. Any other
            // value is first converted by transferCidFromChannelId and then opened by
            // openShortEpisode.
            if (channelId.startsWith("id")) {
              openChannel(channelId.substring(2), openMode);
            } else {
              dataManager
                  .welvilinApi
                  .transferCidFromChannelId(channelId)
                  .map(ResultV0Mapper.INSTANCE)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(shortId -> openShortEpisode(openMode, (ShortId) shortId), DiscardErrorConsumer.INSTANCE);
            }
          }
        } else if (path.startsWith("/app/welvilin/genre/")) {
          // The genre id is the rest of the path. Its display name comes from the categories in
          // the user state, and falls back to the id itself when no category matches or the list
          // is empty.
          String id = path.substring("/app/welvilin/genre/".length());
          String name = id;
          List<Category> categories = appDataStore.getUserInfo().state;
          if (categories != null && categories.size() > 0) {
            for (Category category : categories) {
              if (TextUtils.equals(id, category.getId())) {
                name = category.getName();
                break;
              }
            }
          }

          RouteLauncher.openCategoryChannel(id, name, "", "");
        } else if (path.startsWith("/app/welvilin/categories")) {
          // Opens the category list with an empty country.
          ARouter.getInstance().build("/app/categories").withString("country", "").navigation();
        } else if (path.startsWith(PATH_SEARCH)) {
          // When q is absent, openSearchByKey receives null.
          String query = uri.getQueryParameter("q");
          RouteLauncher.openSearchByKey(query, "");
        } else {
          // Any other /app/ path opens in a web view. When openMode is already "webview", the
          // caller gets false instead.
          if (TextUtils.equals(openMode, "webview")) {
            return false;
          }
          RouteLauncher.openWebView(uri.toString(), "", openMode);
        }
      } else if (!TextUtils.isEmpty(uri.toString())) {
        // Other own-host paths are decoded into a DeepLinkInfo; a null result means the router
        // does not handle the link.
        DeepLinkInfo deepLinkInfo = AppUtils.parseDeepLink(uri.toString(), openMode);
        if (deepLinkInfo == null) {
          return false;
        }
        String sourceType = deepLinkInfo.source;

        String itemType = deepLinkInfo.type;
        String itemAction = deepLinkInfo.action;

        // True when the link's source is "web" or "webview". It decides which toasts appear and
        // where the playlist toggle runs.
        boolean isFromService;

        if ("web".equals(sourceType) || "webview".equals(sourceType)) {
          isFromService = true;
        } else {
          isFromService = false;
        }
        // "/home" paths take precedence over the item type and open the main screen on the
        // requested tab. When no tab is given, "discover" is used and written back into
        // deepLinkInfo.
        if (path.startsWith("/home")) {
          if (deepLinkInfo.tab == null) {
            deepLinkInfo.tab = "discover";
          }
          String tab = deepLinkInfo.tab;
          Intent extra = new Intent();
          extra.putExtra("tab", tab);
          RouteLauncher.openMainWithIntent(extra);
        } else if ("channel".equals(itemType)) {
          String id = deepLinkInfo.id;
          // Subscribe action. For a channel already in the subscribed set, a "web"/"webview"
          // source only shows a toast, while other sources call subscribeChannel with the flags
          // false and true.
          if (PATH_CHANNEL_SUB_SERVICE.equals(itemAction)) {
            // subscribe channel
            Set<String> subscribedChannels = appDataStore.getSubscribedStatus().getCids();
            Channel channel = new Channel(id);

            if (subscribedChannels.contains(id)) {
              if (isFromService) {
                ToastUtils.showToastResource(R.string.adl);
              } else {
                subscriptionHelper.subscribeChannel(
                    ActivityTracker.INSTANCE.getTopActivity(),
                    channel,
                    sourceType,
                    false,
                    true);
              }
            } else {
              // A new subscription happens only when checkSubscriptionLimit allows it. The
              // "ntf_rmd_ch" source also records a notification-action event.
              if (subscriptionHelper.checkSubscriptionLimit(ActivityTracker.INSTANCE.getTopActivity())) {
                subscriptionHelper.onSubscribedById(id, sourceType);
                ToastUtils.showToastResource(R.string.adl);
                if ("ntf_rmd_ch".equals(sourceType)) {
                  eventTracker.trackDailyUsageLimit("ntf_action");
                  eventTracker.analytics.logEvent("ntf_action", "rmd_ch_sub", id);
                }
              }
            }
          } else if (PATH_CHANNEL_PREMIUM.equals(itemAction)) {
            // open payment page
            channelHelper
                .premiumInfo(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ChannelConsumer.INSTANCE, ReportErrorConsumer.INSTANCE);
          } else {
            // open channel
            openChannel(id, sourceType);
          }
        } else if ("episode".equals(itemType)) {
          // For episodes the id field is preferred and eid is the fallback; episode wraps the
          // chosen id for the playlist toggle only.
          String eid = deepLinkInfo.id;
          String sid = deepLinkInfo.eid;
          if (TextUtils.isEmpty(eid)) {
            eid = sid;
          }
          Episode episode = new Episode();
          episode.setEid(eid);

          // A listChannelId sends the episode to loadChannelEpisodes, which plays it inside that
          // channel's list. This check comes before any action is examined.
          if (!TextUtils.isEmpty(deepLinkInfo.listChannelId)) {
            loadChannelEpisodes(deepLinkInfo.country, deepLinkInfo.listChannelId, eid, 0, source);
          } else if (PATH_EPISODE_PLAY.equals(itemAction)) {
            // "/play" loads the episode and plays it. The notification sources "ntf_rmd_ep" and
            // "ntf_sub_ch" each log their own event.
            loadEpisodeAndPlay(eid, deepLinkInfo.position, deepLinkInfo.autoPlay, source, sourceType);

            if ("ntf_rmd_ep".equals(sourceType)) {
              eventTracker.trackDailyUsageLimit("ntf_action");
              eventTracker.analytics.logEvent("ntf_action", "rmd_ep_play", eid);
            } else if ("ntf_sub_ch".equals(sourceType)) {
              eventTracker.trackDailyUsageLimit("ntf_action");
              eventTracker.analytics.logEvent("ntf_action", "sub_ch_play", eid);
            }
          } else if (PATH_EPISODE_PLAY_SERVICE.equals(itemAction)) {
            // "/play/service" plays the id as a one-item string list without loading the episode
            // first, and logs the play with deepLinkInfo.id.
            ArrayList<String> list = new ArrayList<>();
            list.add(eid);
            playerHelper.playStringList(
                ActivityTracker.INSTANCE.getTopActivity(), list, 0, sourceType, source);

            contentEventLogger.logEpisodePlay(sourceType, deepLinkInfo.id);
          } else if (PATH_EPISODE_PLAY_EXTEND.equals(itemAction)) {
            // "/play/extend" plays like "/play" and also logs an "episode_time_guide" user action.
            loadEpisodeAndPlay(eid, deepLinkInfo.position, deepLinkInfo.autoPlay, source, sourceType);

            eventTracker.analytics.logEvent("user_action", "episode_time_guide", eid);
            if ("ntf_rmd_ep".equals(sourceType)) {
              eventTracker.trackDailyUsageLimit("ntf_action");
              eventTracker.analytics.logEvent("ntf_action", "rmd_ep_play", eid);
            } else if ("ntf_sub_ch".equals(sourceType)) {
              eventTracker.trackDailyUsageLimit("ntf_action");
              eventTracker.analytics.logEvent("ntf_action", "sub_ch_play", eid);
            }
          } else if (PATH_EPISODE_ADD_TO_LIST.equals(itemAction)) {
            // add to playlist
            List<String> episodes = appDataStore.getPlaylist().getEids("_default");

            // When the episode is already in "_default", web sources only see a toast, while other
            // sources see a different toast and still reach the toggle below. When it is absent,
            // both kinds see the same toast and each reaches exactly one toggle: web sources here,
            // others below.
            if (episodes != null && episodes.contains(eid)) {
              if (isFromService) {
                ToastUtils.showToastResource(R.string.ax);
              } else {
                ToastUtils.showToastResource(R.string.a9v);
              }
            } else {
              ToastUtils.showToastResource(R.string.ax);
              if (isFromService) {
                // Runs the action; nothing here waits for its result.
                appDataStore
                    .transform(
                        new ToggleEpisodeAsyncAction(playlistStore, "_default", episode))
                    .subscribe();
              }
            }
            // Reached by every non-web source, whether or not the episode was already listed.
            if (!isFromService) {
              appDataStore
                  .transform(
                      new ToggleEpisodeAsyncAction(playlistStore, "_default", episode))
                  .subscribe();
            }

            if ("ntf_rmd_ep".equals(sourceType)) {
              eventTracker.trackDailyUsageLimit("ntf_action");
              eventTracker.analytics.logEvent("ntf_action", "rmd_ep_playlist", eid);
            }
          } else if (PATH_EPISODE_DOWNLOAD_SERVICE.equals(itemAction)) {
            // download episode
            DownloadEpisodes downloadEpisodes = appDataStore.getDownloadEpisodes();
            // Download action checks the state in this order: done, in progress or queued, failed.
            // Only an episode in none of these states is fetched and handed to showEpisode on the
            // main thread.
            if (downloadEpisodes.isDownloaded(eid)) {
              ToastUtils.showToastResource(R.string.b8);
            } else if (downloadEpisodes.isDownloading(eid)
                || downloadEpisodes.isDownloadPending(eid)) {
              ToastUtils.showToastResource(R.string.l8);
            } else if (downloadEpisodes.isDownloadError(eid)) {
              ToastUtils.showToastResource(R.string.kj);
            } else {
              dataManager
                  .welvilinApi
                  .getEpisode(eid)
                  .map(ResultBannerMapper.INSTANCE)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(episodeItem -> showEpisode(sourceType, (Episode) episodeItem),
                      ErrorMessageConsumer.INSTANCE);
            }
          } else {
            // Other episode actions open the channel detail in "episode" mode when a channel id is
            // known, and otherwise load and play the episode.
            if (!TextUtils.isEmpty(deepLinkInfo.channelId)) {
              openChannelDetail(deepLinkInfo.channelId, "episode", deepLinkInfo.id, sourceType);
              String cmtChannel = deepLinkInfo.channelId + "-" + deepLinkInfo.id;
              if ("ntf_rmd_ch".equals(sourceType)) {
                eventTracker.trackDailyUsageLimit("ntf_action");
                eventTracker.analytics.logEvent("ntf_action", "rmd_ch_detail", cmtChannel);
              } else if ("ntf_sub_ch".equals(sourceType)) {
                eventTracker.trackDailyUsageLimit("ntf_action");
                eventTracker.analytics.logEvent("ntf_action", "sub_ch_detail", cmtChannel);
              }
            } else {
              loadEpisodeAndPlay(
                  deepLinkInfo.id, deepLinkInfo.position, deepLinkInfo.autoPlay, source, sourceType);
            }
          }
        } else if ("comment".equals(itemType)) {
          // Comment links open the channel detail in "comment" mode; only "ntf_cmt_reply" logs an
          // event, keyed "channelId-eid".
          String channelId = deepLinkInfo.channelId;
          String eid = deepLinkInfo.id;

          openChannelDetail(channelId, "comment", eid, sourceType);
          if ("ntf_cmt_reply".equals(sourceType)) {
            String cmtChannel = channelId + "-" + eid;
            eventTracker.trackDailyUsageLimit("ntf_action");
            eventTracker.analytics.logEvent("ntf_action", "cmt_reply", cmtChannel);
          }
        } else if ("epl".equals(itemType)) {
          // Episode-list links: "/play" opens the list with its flag true, and "/play/service"
          // plays the list directly through loadChannelEpisodes. Any other action opens the list
          // with the flag false.
          if (PATH_EPISODE_PLAY.equals(itemAction)) {
            RouteLauncher.openEpisodeList(deepLinkInfo.country,
                deepLinkInfo.id, true, deepLinkInfo.index, deepLinkInfo.eid, sourceType);
          } else if (PATH_EPISODE_PLAY_SERVICE.equals(itemAction)) {
            loadChannelEpisodes(deepLinkInfo.country, deepLinkInfo.id, deepLinkInfo.eid,
                deepLinkInfo.index, source);
          } else {
            RouteLauncher.openEpisodeList(deepLinkInfo.country,
                deepLinkInfo.id, false, deepLinkInfo.index, deepLinkInfo.eid, sourceType);
          }
        } else if ("category".equals(itemType)) {
          String id = deepLinkInfo.id;
          String name;
          // A non-empty category id opens that category with its name looked up in the user state,
          // or "" when none matches. Without an id, the category list opens for the link's
          // country.
          if (!TextUtils.isEmpty(id)) {
            if ("105".equals(id)) {// audiobook
              ARouter.getInstance()
                  .build("/app/audiobooks")
                  .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                  .navigation();
            } else {
              name = "";
              List<Category> categories = appDataStore.getUserInfo().state;
              if (categories != null && categories.size() > 0) {
                for (Category category : categories) {
                  if (TextUtils.equals(id, category.getId())) {
                    name = category.getName();
                    break;
                  }
                }
              }
              RouteLauncher.openCategoryChannel(id, name, deepLinkInfo.country, sourceType);
            }
          } else {
            String country = deepLinkInfo.country;
            ARouter.getInstance().build("/app/categories").withString("country", country).navigation();
          }
        } else if ("network".equals(itemType)) {
          // Opens a network channel by id, or the network list when the id is empty.
          String id = deepLinkInfo.id;
          if (!TextUtils.isEmpty(id)) {
            RouteLauncher.openNetworkChannel(id, "", sourceType);
          } else {
            RouteLauncher.openRawPath("/app/network");
          }
        } else if ("cl".equals(itemType)) {
          String id = deepLinkInfo.id;
          // "cl" links open the import screen with the id passed as "clid".
          ARouter.getInstance()
              .build("/app/channels/import")
              .withString("clid", id)
              .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
              .navigation();
        } else if ("login_email".equals(itemType)) {
          String email = deepLinkInfo.email;
          // Opens the login page prefilled with the link's email and with the source as "from".
          ARouter.getInstance()
              .build("/app/login/page")
              .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
              .withString("email",email)
              .withString("from",sourceType)
              .navigation();
        } else if ("wallet_login_email".equals(itemType)) {
          String email = deepLinkInfo.email;
          ARouter.getInstance()
                  .build("/app/wallet/login")
                  .withString("email",email)
                  .navigation();
        } else if ("download".equals(itemType)) {
          // Opens the downloads screen and logs the link's source as a user action when it is
          // present.
          RouteLauncher.openRawPath("/app/downloaded");

          if (!TextUtils.isEmpty(deepLinkInfo.source)) {
            eventTracker.logUserAction(deepLinkInfo.source, "");
          }
        } else if ("favorite".equals(itemType)) {
          RouteLauncher.openRawPath("/app/favorite");
        } else if ("playlist".equals(itemType)) {
          RouteLauncher.openRawPath("/app/allplaylist");
        } else if ("newrelease".equals(itemType)) {
          RouteLauncher.openRawPath("/app/episode/release");
        } else if ("premium".equals(itemType)) {
          // open payment page
          ActivityTracker.INSTANCE.getTopActivity();
          // Payment page with no channel and no promo code; deepLinkInfo.tab is passed as the last
          // argument.
          RouteLauncher.openChannelPaymentPage((Channel) null, (PromoCodeInfo) null, sourceType, deepLinkInfo.tab);
        } else if ("search".equals(itemType)) {
          RouteLauncher.openSearchByKey(deepLinkInfo.keyword, "link");
        } else if ("settings_ntf".equals(itemType)) {
          // itemName is chosen by source: the recommendation push item for the two recommendation
          // sources, the comment push item for comment replies, and "" otherwise. cmtChannel is
          // used only for logging.
          String itemName = "";
          String cmtChannel;
          if ("ntf_rmd_ch".equals(sourceType)) {
            itemName = "pref_recomm_push";
            cmtChannel = deepLinkInfo.id;

            eventTracker.trackDailyUsageLimit("ntf_action");
            eventTracker.analytics.logEvent("ntf_action", "rmd_ch_setting", cmtChannel);
          } else if ("ntf_rmd_ep".equals(sourceType)) {
            itemName = "pref_recomm_push";
            cmtChannel = deepLinkInfo.id;

            eventTracker.trackDailyUsageLimit("ntf_action");
            eventTracker.analytics.logEvent("ntf_action", "rmd_ep_setting", cmtChannel);
          } else if ("ntf_cmt_reply".equals(sourceType)) {
            itemName = "pref_comment_push";
            String channelId = deepLinkInfo.channelId;
            String eid = deepLinkInfo.id;
            cmtChannel = channelId + "-" + eid;

            eventTracker.trackDailyUsageLimit("ntf_action");
            eventTracker.analytics.logEvent("ntf_action", "cmt_setting", cmtChannel);
          }

          if (!TextUtils.isEmpty("pref_screen_push")) {
            ARouter.getInstance()
                .build("/app/settings")
                .withString("preferenceScreenKey", "pref_screen_push")
                .withString("preferenceItemKey", itemName)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
          } else {
            RouteLauncher.openRawPath("/app/settings");
          }
        } else if ("settings_ntf_new_ep".equals(itemType)) {
          String channelId = deepLinkInfo.channelId;

          // Opens channel settings for channelId with "from" set to 1001, then logs. cmtChannel is
          // "channelId-id" when id is present, and otherwise channelId alone.
          ARouter.getInstance()
              .build("/app/settings/channels")
              .withInt("from", 1001)
              .withString("cid", channelId)
              .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
              .navigation();

          String cmtChannel;
          if (!TextUtils.isEmpty(deepLinkInfo.id)) {
            cmtChannel = deepLinkInfo.channelId + "-" + deepLinkInfo.id;
          } else {
            cmtChannel = deepLinkInfo.channelId;
          }
          eventTracker.trackDailyUsageLimit("ntf_action");
          eventTracker.analytics.logEvent("ntf_action", "sub_setting", cmtChannel);
        } else if ("wallet".equalsIgnoreCase(itemType)) {
          Account account = appDataStore.getAccount();
          // Accounts that are not really logged in go to the wallet login; others open the wallet
          // detail on walletTab.
          if(!account.isRealLogin()){
            ARouter.getInstance()
                .build("/app/wallet/login")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
          } else {
            RouteLauncher.openWalletDetail(deepLinkInfo.walletTab);
          }

        } else if ("delete_account".equalsIgnoreCase(itemType)) {
          ARouter.getInstance()
              .build("/app/account/delete")
              .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
              .navigation();
        } else if ("radio".equalsIgnoreCase(itemType)) {
          RouteLauncher.openRawPath("/app/radio");
        } else if ("audiobooks".equals(itemType)) {
          String id = deepLinkInfo.id;
          if (!TextUtils.isEmpty(id)) {
            RouteLauncher.openAudiobookChannel(id, fromPage, sourceType);
          } else {
            ARouter.getInstance()
                .build("/app/audiobooks")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
          }
        } else if ("user".equalsIgnoreCase(itemType)) {
          try {
            // A missing or non-numeric id makes parseInt throw; the error is logged and nothing
            // opens.
            RouteLauncher.openLivePersonalInfo(Integer.parseInt(deepLinkInfo.id));
          } catch (Throwable e) {
            Timber.e(e, "openLivePersonalInfo failed for id %s", deepLinkInfo.id);
          }
        } else if ("live".equalsIgnoreCase(itemType)) {
          // The live room list opens only when isHasLive reports live is available.
          if(liveEnv.isHasLive()){
            RouteLauncher.openLiveRooms();
          }
        } else if ("live_room".equalsIgnoreCase(itemType)) {
          // Without an id this falls back to the room list. Both outcomes require isHasLive.
          if(TextUtils.isEmpty(deepLinkInfo.id)){
            if(liveEnv.isHasLive()){
              RouteLauncher.openLiveRooms();
            }
          } else if (liveEnv.isHasLive()) {
            RouteLauncher.openLiveRoomById(deepLinkInfo.id, "lv_deeplink");
          }
        } else if ("login".equalsIgnoreCase(itemType)) {

          Account account = appDataStore.getAccount();
          // The login half page opens only for a missing account, an account that is not logged
          // in, or one whose provider is "device".
          if (account == null || !account.isLogin() || "device".equals(account.getProvider())) {
            RouteLauncher.openLoginHalfPage("deeplink");
          }
        } else if ("post".equals(itemType)) {
          String id = deepLinkInfo.id;

          // The Post carries only the comment id taken from the link.
          Post post = new Post();
          post.setCmtId(id);
          RouteLauncher.openPostDetail(post, "dpl_post");
        } else if ("post_topic".equals(itemType)) {
          String id = deepLinkInfo.id;

          Topic topic = new Topic();
          // Normalises the topic id. For example "music" gives name "#music" and tag "music",
          // while "#music" keeps its name and also yields tag "music".
          if (!id.startsWith("#")) {
            id = "#" + id;
          }
          topic.setName(id);
          topic.setTopicTag(id.startsWith("#") ? id.substring(1) : id);
          RouteLauncher.openTopicDetail(topic);
        } else {
          // Types not matched above are checked by action first, so "/iap/service" applies to any
          // remaining type.
          if (PATH_IN_APP_PURCHASE.equals(itemAction)) {
            //  内部购买
            if (MeditationHelper.isDeviceAccount(appDataStore.getAccount())) {
              // Device accounts are sent to the payment screen from the top activity.
              RouteLauncher.openPaymentFromActivity(ActivityTracker.INSTANCE.getTopActivity(), sourceType);
            } else {
              // Other accounts get a PurchaseInfo built from the link's id, product type and type,
              // posted on the event bus for a subscriber to handle.
              GooglePaymentHelper.PurchaseInfo purchaseInfo = new GooglePaymentHelper.PurchaseInfo(
                      deepLinkInfo.id,
                      deepLinkInfo.productType,
                      deepLinkInfo.type,
                      true,
                      "");
              eventBus.post(new PurchaseHolder(purchaseInfo));
            }
          } else if ("h5".equals(itemType)) {
            // "h5" opens a web view unless the source is already "webview", in which case false is
            // returned.
            if ("webview".equals(sourceType)) {
              return false;
            }
            RouteLauncher.openWebView(uri.toString(), fromPage, sourceType);
          } else if ("zen".equals(itemType)){
            RouteLauncher.openMeditationPlayer(false);
          } else if ("zen_comb".equals(itemType)){
            String id = deepLinkInfo.id;
            // Opens the meditation player with the link id as "combinationId".
            ARouter.getInstance().build("/app/meditation/player")
                .withString("combinationId",id)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
          } else {
            // Fallback for unknown types: web view, or false when the source is already "webview".
            if ("webview".equals(sourceType)) {
              return false;
            }
            RouteLauncher.openWebView(uri.toString(), fromPage, sourceType);
          }
        }
      }
      // Own-host links reaching here count as handled, including those whose work finishes
      // asynchronously.
      return true;
    }

    // Foreign http(s) links. Known podcast directory and feed hosts, and any path whose second
    // dot-separated part is "rss", go to search with the whole URL. Anything else opens in a web
    // view unless openMode is "webview".
    if ("http".equalsIgnoreCase(uriScheme) || "https".equalsIgnoreCase(uriScheme)) {
      if ("itunes.apple.com".equals(host) || "podcasts.apple.com".equals(host)) {
        RouteLauncher.openSearchByKey(uri.toString(), openMode);
      } else if ("phobos.apple.com".equals(host)) {
        // Handle Itunes URLs
        String itunesId = uri.isOpaque() ? "" : uri.getQueryParameter("id");
        String tempLink = uri.toString();

        if (!TextUtils.isEmpty(itunesId)) {
          tempLink = "https://itunes.apple.com/podcast/id" + itunesId;
        }

        RouteLauncher.openSearchByKey(tempLink, openMode);
      } else if (!TextUtils.isEmpty(path)
          && path.split("\\.").length > 1
          && path.split("\\.")[1].equals("rss")) {
        RouteLauncher.openSearchByKey(uri.toString(), openMode);
      } else if ("feeds.feedburner.com".equals(host)) {
        RouteLauncher.openSearchByKey(uri.toString(), openMode);
      } else if ("subscribeonandroid.com".equals(host)) {
        String tempLink = uri.toString();
        int start = tempLink.indexOf("subscribeonandroid.com/");
        // 23 is the length of "subscribeonandroid.com/", so the search receives whatever follows
        // it.
        tempLink = tempLink.substring(start + 23);

        RouteLauncher.openSearchByKey(tempLink, openMode);
      } else {
        if ("webview".equals(openMode)) {
          return false;
        }
        RouteLauncher.openWebView(uri.toString(), fromPage, "");
      }
    } else if ("itpc".equalsIgnoreCase(uriScheme) ||
        "pcast".equalsIgnoreCase(uriScheme) ||
        "feed".equalsIgnoreCase(uriScheme) ||
        "rss".equalsIgnoreCase(uriScheme)) {
      RouteLauncher
          .openSearchByKey("http" + uri.toString().substring(uriScheme.length()), "");
    } else {
      // Any other scheme is searched as the full link text with an empty openMode.
      RouteLauncher.openSearchByKey(uri.toString(), "");
    }
    return true;
  }

  /**
   * Path prefixes tested with startsWith against uri.getPath().
   */
  private static final String PATH_GOOGLE_STORE = "/store/apps/details";
  private static final String PATH_USER_PLAYLIST = "/u/";
  private static final String PATH_POST_DETAIL = "/p/";
  private static final String PATH_PLAYER_DETAIL = "/app/welvilin/player/";
  private static final String PATH_APP = "/app/";
  private static final String PATH_IN_APP_PURCHASE = "/iap/service";

  /**
   * Action values compared with equals against DeepLinkInfo.action, so "/play" never matches
   * "/play/service" or "/play/extend".
   */
  private static final String PATH_CHANNEL_SUB_SERVICE = "/sub/service";
  private static final String PATH_CHANNEL_PREMIUM = "/premium";
  private static final String PATH_EPISODE_PLAY = "/play";
  private static final String PATH_EPISODE_PLAY_SERVICE = "/play/service";
  private static final String PATH_EPISODE_PLAY_EXTEND = "/play/extend";
  private static final String PATH_EPISODE_ADD_TO_LIST = "/addtolist/service";
  private static final String PATH_EPISODE_DOWNLOAD_SERVICE = "/download/service";

  private static final String PATH_SEARCH = "/app/welvilin/search";

  /**
   * Subscriber for resolved /u/ links. It runs on the main thread and re-enters routing through
   * handleUrl with an empty page and mode and source "dl".
   */
  public void openLink(String link) throws Exception {
    handleUrl(link, "", "", "dl");
  }

  /**
   * Subscriber for resolved /p/ links, routed the same way as openLink.
   */
  public void openUrl(String url) throws Exception {
    handleUrl(url, "", "", "dl");
  }

  /**
   * Fetches the episode on an I/O thread, then plays it on the main thread as a one-item list. A
   * failure is logged with the eid and nothing plays.
   */
  public final void loadEpisodeById(String eid, long position, boolean autoPlay, String source, String dummy) {
    dataManager
        .welvilinApi
        .getEpisode(eid)
        .map(ResultBannerMapper.INSTANCE)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(episode -> playEpisodeInList(position, autoPlay, source, dummy, (Episode) episode),
            t -> Timber.e((Throwable) t, "loadEpisodeById failed for eid %s", eid));
  }

  /**
   * Argument order matters. fromType, defaulted to "dpl_ep", becomes loadEpisodeById's source and
   * reaches playEpisodeInList as its fromType, while this method's source travels in the dummy
   * slot.
   */
  public final void loadEpisodeAndPlay(
      String eid, long position, boolean autoPlay, String source, String fromType) {
    loadEpisodeById(eid, position, autoPlay, TextUtils.isEmpty(fromType) ? "dpl_ep" : fromType, source);
  }

  @SuppressLint("CheckResult")
  public final void loadChannelEpisodes(String country, String channelId, String eid, int position,
      String source) {
    // An empty channelId does nothing. Otherwise the channel's episodes are requested with the
    // arguments 0 and 50 and played from eid by playCategoryEpisodes; on error, reportError plays
    // eid alone.
    if (TextUtils.isEmpty(channelId)) {
      return;
    }
    dataManager
        .getCategoryEpisodes(country, channelId, 0, 50)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(bundle -> playCategoryEpisodes(eid, position, source, bundle),
            throwable -> reportError(eid, source, throwable));
  }

  /**
   * Wraps the episode in a one-item list and plays it at index 0 from position with the given
   * autoPlay, then logs the play under fromType.
   */
  public void playEpisodeInList(long position, boolean autoPlay, String fromType, String dummy,
      Episode episode) throws Exception {
    List<Episode> episodes = new ArrayList<>();
    episodes.add(episode);
    playerHelper.play(episodes, 0, position, autoPlay, fromType, dummy, 0);
    contentEventLogger.logEpisodePlay(fromType, episode.getEid());
  }

  /**
   * Picks the start index. Without eid it starts at 0; with eid it takes the larger of eid's index
   * and the requested index, capped at the last item. For example, eid at 3 with index 0 in a
   * 50-item list starts at 3, and index 60 is capped to 49.
   */
  public void playCategoryEpisodes(String eid, int index, String fromType,
      CategoryEpisodeBundle bundle) throws Exception {
    if (bundle.getEpisodeList().size() > 0) {
      List<Episode> episodes = new ArrayList<>();
      episodes.addAll(bundle.getEpisodeList());
      int episodeIndex = 0;
      if (!TextUtils.isEmpty(eid)) {
        episodeIndex = EpisodeUtils.indexOfEid(episodes, eid);
        episodeIndex = Math.max(episodeIndex, index);
        episodeIndex = Math.min(episodeIndex, Math.max(episodes.size() - 1, 0));
      }

      // The generic link source "dl" is reported as "epl" for list playback.
      if ("dl".equals(fromType)) {
        fromType = "epl";
      }

      EpisodeQueue.EpisodeQueueBuilder queueBuilder = new EpisodeQueue.EpisodeQueueBuilder(
          episodes, episodeIndex
      );
      // The queue starts playing at once, is marked as coming from a list, and shows the player.
      queueBuilder.autoPlay = true;
      queueBuilder.fromList = true;
      queueBuilder.showPlayer = true;
      playerHelper.preparePlayer(ActivityTracker.INSTANCE.getTopActivity(),
          queueBuilder.build(), "", fromType);
    } else if (!TextUtils.isEmpty(eid)) {
      List<String> list = new ArrayList<>();
      list.add(eid);
      playerHelper.playStringList(
          ActivityTracker.INSTANCE.getTopActivity(), list, 0, "", fromType);
    }
  }

  public void showEpisode(String source, Episode episode) throws Exception {
    // The top activity must be a BaseActivity. The episode and source are stored on it before
    // write permission is requested, and the download starts here only when requestWritePermission
    // returns true.
    BaseActivity topActivity = (BaseActivity) ActivityTracker.INSTANCE.getTopActivity();
    topActivity.pendingEpisode = episode;
    topActivity.pendingPlaySource = source;
    if (topActivity.requestWritePermission()) {
      episodePlayer.downloadEpisodeOnNetwork(
          ActivityTracker.INSTANCE.getTopActivity(), episode, source);
    }
  }

  /**
   * An empty sourceType defaults to "dpl_ch"; the channel detail then opens with an empty mode and
   * eid.
   */
  public final void openChannel(String id, String sourceType) {
    if (TextUtils.isEmpty(sourceType)) {
      sourceType = "dpl_ch";
    }
    openChannelDetail(id, "", "", sourceType);
  }

  /**
   * Error handler for loadChannelEpisodes; it logs only the throwable's message.
   */
  public void reportError(String eid, String from, Throwable e) throws Exception {
    Object[] objects = {e.getMessage()};
    Timber.e("Throwable %s", objects);

    // Fall back to playing the single episode by its id
    if (!TextUtils.isEmpty(eid)) {
      List<String> list = new ArrayList<>();
      list.add(eid);
      playerHelper.playStringList(ActivityTracker.INSTANCE.getTopActivity(), list, 0, "", from);
    }
  }

  /**
   * The converted short id is treated as a channel id. An empty source becomes "dpl_ch" in
   * openChannel.
   */
  public void openShortEpisode(String source, ShortId shortId) throws Exception {
    String id = shortId.getShortId();
    openChannel(id, source);
  }

  /**
   * Converts starttime with TimeFormatter.toMillis into a start position, then autoplays the
   * converted episode id with "dl" in the dummy slot.
   */
  public void playShortEpisode(String starttime, String source, ShortId shortId) throws Exception {
    long time = TimeFormatter.toMillis(starttime);
    String eid = shortId.getShortId();
    loadEpisodeById(eid, time, true, source, "dl");
  }

  /**
   * Opens the channel detail and records a "channel_clk" event keyed by from and channelId. Every
   * channel-detail open in this router passes through here.
   */
  public final void openChannelDetail(@NonNull String channelId, String dummy, String eid, String from) {
    RouteLauncher.openChannelDetail(new Channel(channelId), dummy, eid, from);
    eventTracker.trackDailyUsageLimit("channel_clk");
    eventTracker.analytics.logEvent("channel_clk", from, channelId);
  }

  /**
   * Maps dummy to fromPage and sourceType to openMode, and always uses source "dl".
   */
  public boolean handleLink(String url, String dummy, String sourceType) {
    return handleUrl(url, dummy, sourceType, "dl");
  }

  public boolean handleUrl(
      String url, String fromPage, String openMode, String source
  ) {
    if (url == null || TextUtils.isEmpty(url)) {
      return false;
    }
    Uri tempUri = Uri.parse(url);
    String domain = tempUri.getHost();
    if (domain == null || TextUtils.isEmpty(domain)) {
      if (url.startsWith("/")) {
        if (useWebappHost) {
          tempUri = Uri.parse("https://webapp.audioapp.example" + url);
        } else {
          tempUri = Uri.parse("https://audioapp.example" + url);
        }
      } else {
        if (useWebappHost) {
          tempUri = Uri.parse("https://webapp.audioapp.example/" + url);
        } else {
          tempUri = Uri.parse("https://audioapp.example/" + url);
        }
      }
    }
    return handleUri(tempUri, fromPage, openMode, source);
  }

  /**
   * Filter predicate for /u/ resolutions; it rejects null and empty strings.
   */
  public static boolean isNotEmpty(String charSequence) throws Exception {
    return !TextUtils.isEmpty(charSequence);
  }

  /**
   * Filter predicate for /p/ resolutions, with the same rule as isNotEmpty.
   */
  public static boolean isPresent(String charSequence) throws Exception {
    return !TextUtils.isEmpty(charSequence);
  }

  /**
   * Follows two redirect hops by hand. It reads the Location header of the first response without
   * following it, requests that URL, and reads its Location in turn. getHeaderField performs each
   * request implicitly. Any failure, such as a missing header, a bad URL or an I/O error, is
   * logged, and nothing is emitted.
   */
  public static void resolveShortUrlPath(String url, ObservableEmitter<String> weakObservableEmitter) throws Exception {

    HttpURLConnection connection = null;
    HttpURLConnection connection2 = null;
    String thisPath = null;
    try {
      connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
      connection.setInstanceFollowRedirects(false);

      connection2 = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(connection.getHeaderField("Location")).openConnection());
      connection2.setInstanceFollowRedirects(false);
      thisPath = new URL(connection2.getHeaderField("Location")).toString();
    } catch (Exception e) {
      Object[] objects = {e.getMessage()};
      Timber.e("shortUrlRedirectPath IOException %s", objects);
    } finally {
      // Both connections are released whichever hop failed.
      if (connection != null) {
        connection.disconnect();
      }

      if (connection2 != null) {
        connection2.disconnect();
      }
    }
    // Emits only a non-empty path, then always completes, so the subscriber sees at most one
    // value.
    if (thisPath != null && !TextUtils.isEmpty(thisPath)) {
      weakObservableEmitter.onNext(thisPath);
    }
    weakObservableEmitter.onComplete();
  }

  /**
   * Single-hop variant of resolveShortUrlPath. It reads the Location header of one response
   * without following it, and logs any failure without emitting.
   */
  public static void resolveRedirectPath(String url, ObservableEmitter<String> weakObservableEmitter) throws Exception {

    HttpURLConnection connection = null;
    String thisPath = null;
    try {
      connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
      connection.setInstanceFollowRedirects(false);
      thisPath = new URL(connection.getHeaderField("Location")).toString();
    } catch (Exception e) {
      Object[] objects = {e.getMessage()};
      Timber.e("redirectPath Exception %s", objects);
    } finally {
      // The connection is released whether or not the Location header could be read.
      if (connection != null) {
        connection.disconnect();
      }
    }

    if (thisPath != null && !TextUtils.isEmpty(thisPath)) {
      weakObservableEmitter.onNext(thisPath);
    }
    weakObservableEmitter.onComplete();
  }
}

/**
 * Opens the payment page of a channel a deep link names (ChannelConsumer hands each loaded channel
 * here). Package-private beside DeepLinkRouter, its only route in, so it builds with it.
 */
final class ChannelHandler {
    private ChannelHandler() {
    }

    /**
     * Passes the channel straight to RouteLauncher.openChannelPaymentDefault.
     */
    static void handle(Channel channel) {
        RouteLauncher.openChannelPaymentDefault(channel);
    }
}
