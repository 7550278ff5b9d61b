/*
 * Receives Firebase Cloud Messaging pushes and token refreshes and turns them into notifications,
 * store events, analytics and token registrations. onMessageReceived picks the first of the data
 * keys "silent", "uri" and "resident_uri" that is present. A "uri" push is parsed into a
 * DeepLinkInfo whose imageUrl value chooses a subscription, comment, published-episode or
 * recommendation branch. Each branch that notifies picks an id from the static counters on
 * PushNotificationHelper, which are shared across messages, and schedules a RefreshNotifyRunnable
 * on the helper's executor. A "resident_uri" push starts FixedPushService, while onNewToken sends
 * a non-empty token to two backends.
 */
package fm.welvilin.audio.radio.podcast.data.push;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.data.AnalyticsLogger;
import app.playback.event.ChannelIdHolder;
import app.playback.event.CidSourceHolder;
import app.playback.event.FlagState;
import app.core.ui.AppPreferences;
import app.inject.PushMessageConsumer;
import app.inject.PushNotificationHelper;
import app.inject.RefreshNotifyRunnable;
import app.inject.ServiceStopAction;
import app.inject.ThrowableConsumer;
import app.inject.ThrowableLogger;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.data.model.sync.SyncResult;
import app.data.prefs.SyncStore;
import app.lifecycle.ComponentLocator;
import app.sync.entity.ChannelSettings2;
import app.deeplink.AppUtils;
import app.deeplink.DeepLinkInfo;
import app.client.util.log.Logger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.model.ChannelSetting;
import fm.welvilin.audio.radio.podcast.data.model.firebase.PublishEpisode;
import fm.welvilin.audio.radio.podcast.data.store.record.RecordDraftReducer;
import fm.welvilin.audio.radio.podcast.data.store.settings.Settings;
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.model.config.LiveConfig;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class EverestFirebaseMessagingService extends FirebaseMessagingService {

    public static List<String> pendingIds = new ArrayList<>();
    @Inject
    public PushNotificationHelper notificationHelper;
    @Inject
    public AnalyticsLogger analytics;
    @Inject
    public RootStore appDataStore;
    @Inject
    public DataManager dataManager;
    @Inject
    public RxEventBus eventBus;
    /**
     * Used both to load a channel's own settings for subscription pushes and to register a new
     * push token.
     */
    @Inject
    public SyncStore channelRepository;
    /**
     * Holds the push switches and the "pref_play_time_last_set" time that gates resident pushes,
     * and is passed along when registering a token.
     */
    @Inject
    public AppPreferences pushApi;
    @Inject
    public PreferencesManager preferencesManager;

    public EverestFirebaseMessagingService() {
        new Handler();
    }

    // Intentionally empty.
    public static void ignoreError(Throwable throwable) throws Exception {
    }

    // Intentionally empty.
    public static void ignoreResult(SyncResult result) throws Exception {
    }

    /**
     * Stores the current wall-clock time in milliseconds as the last token report timestamp.
     */
    public void saveLastPushTime() throws Exception {
        preferencesManager.setLastTokenReportTimestamp(System.currentTimeMillis());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection follows super.onCreate so that every field is set before Firebase delivers a
        // message or token.
        ComponentLocator.getComponent().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // error stays null unless the payload has no data map; only then is a "push_error" event
        // logged at the end.
        String error = null;

        Map<String, String> data = remoteMessage.getData();
        if (data != null) {
            int dataSize = data.size();
        }

        RemoteMessage.Notification notification = remoteMessage.getNotification();

        if (notification != null) {
            String notificationTitle = notification.getTitle();
        }

        // The keys are checked in this order, so a payload carrying both "silent" and "uri" is
        // handled only as a silent push.
        if (data != null) {
            if (data.containsKey("silent")) {
                // A silent push only logs analytics, and only on devices where
                // AppUtils.getAndroidIdSuffix returns "a".
                if ("a".equals(AppUtils.getAndroidIdSuffix(this))) {
                    analytics.logPushReceived("silent_push", "", "");
                }
            } else if (data.containsKey("uri")) {
                String uri = data.get("uri");
                // When the link cannot be parsed, info is null and the push is dropped without
                // logging anything.
                DeepLinkInfo info = AppUtils.parseDeepLink(uri, "push");
                if (info != null) {
                    info.title = data.get("title");
                    info.alert = data.get("alert");
                    // The "image" value goes into subtitle and the "server_push_time" value into
                    // description, which the notification helper receives with info.
                    info.subtitle = data.get("image");
                    info.description = data.get("server_push_time");
                    // The parsed link's imageUrl holds the push kind, and the outer branch checks
                    // compare it without regard to case.
                    if ("subscribe".equalsIgnoreCase(info.imageUrl)) {
                        info.hint = "sub_push";
                        // do dispatch sync sub status.
                        String cid = info.contentId;
                        if (!TextUtils.isEmpty(cid)) {
                            SubscribedChannelStatus subscribedStatus = appDataStore.getSubscribedStatus();
                            // Only channels already present in the subscribed status go on to
                            // events and a possible notification.
                            if (!subscribedStatus.isEmpty() && subscribedStatus.containsKey(cid)) {
                                // Trigger doReceiveSubChannel
                                Logger.d("EverestFirebaseMessagingService", "doReceiveSubChannel!![" + cid + "]");
                                RxEventBus eventBus = this.eventBus;
                                CidSourceHolder holder = new CidSourceHolder(cid, "sub_push");
                                eventBus.post(holder);

                                this.eventBus.post(new ChannelIdHolder(cid));
                                // check notification show.
                                Settings settings = appDataStore.getSettings();
                                try {
                                    // blockingGet holds this thread until the channel settings
                                    // load; any error from the load lands in the catch below and
                                    // skips the notification.
                                    ChannelSettings2 response = channelRepository.loadChannel(cid).blockingGet();
                                    ChannelSetting channelSetting = new ChannelSetting(response);
                                    Logger.d("EverestFirebaseMessagingService", "[" + cid + "] settings:" + channelSetting + " settings.pushCount:" + settings.getPushCount());
                                    // && binds tighter than ||, so the notification shows when the
                                    // channel's own count is positive, or when it is -1 and the
                                    // global count is positive. Channel -1 with global 3 shows,
                                    // channel 0 never shows, and channel 2 with global 0 shows.
                                    if (channelSetting.getPushCount() == -1 && settings.getPushCount() > 0 || channelSetting.getPushCount() > 0) {
                                        Logger.d("EverestFirebaseMessagingService", "[" + cid + "] showSubNotification");
                                        notificationHelper.handleNotificationData(this, info);
                                    }
                                } catch (Throwable e) {
                                    Logger.d("EverestFirebaseMessagingService", "[" + cid + "] showSubNotification error!");
                                }
                            }
                        }
                        // Logged for every subscription push, including those with an empty cid,
                        // an unsubscribed channel or a failed settings load.
                        analytics.logPushReceived("push_receive", "sub_push", info.contentId);
                    } else if ("comment_reply".equalsIgnoreCase(info.imageUrl) ||
                            "comment_favour".equalsIgnoreCase(info.imageUrl) ||
                            "comment_reply_post".equalsIgnoreCase(info.imageUrl) ||
                            "post_favour".equalsIgnoreCase(info.imageUrl) ||
                            "episode_favour".equalsIgnoreCase(info.imageUrl) ||
                            "comment_channel".equalsIgnoreCase(info.imageUrl) ||
                            "comment_episode".equalsIgnoreCase(info.imageUrl)
                    ) {
                        info.hint = "comment_push";
                        info.title = "\"" + data.get("content") + "\"";
                        // These checks are case-sensitive, so a kind that only matched the
                        // case-insensitive test above keeps the alert copied from the payload.
                        if ("comment_reply".equals(info.imageUrl) || "comment_reply_post".equals(info.imageUrl)) {
                            info.alert = data.get("user_name") + " " + getString(R.string.a9w);
                        } else if ("comment_channel".equals(info.imageUrl) || "comment_episode".equals(info.imageUrl)) {
                            info.alert = data.get("user_name") + " " + getString(R.string.a3v);
                        }
                        info.subtitle = data.get("user_picture");
                        info.toString();
                        // The comment switch counts as on when the preference has never been set.
                        if (pushApi.getBoolean("pref_push_switch_comment", true)) {
                            // Favour kinds raise no notification, yet they still set the unread
                            // dot and post the flag event below.
                            if (!"post_favour".equals(info.imageUrl) && !"comment_favour".equals(info.imageUrl)
                                    && !"episode_favour".equals(info.imageUrl)) {
                                // Comment notification ids cycle within a fixed range
                                int notificationId;
                                // On Android N and later ids run from 20001 to 20100, and before N
                                // only 20001 and 20002 are used. When 20100 has been handed out
                                // the counter reads 20101, and the next message resets it to
                                // 20001.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    if (PushNotificationHelper.commentNotificationId >= 20101) {
                                        PushNotificationHelper.commentNotificationId = 20001;
                                    }
                                } else if (PushNotificationHelper.commentNotificationId >= 20003) {
                                    PushNotificationHelper.commentNotificationId = 20001;
                                }
                                // The post-increment hands out the current value and moves the
                                // shared counter on for the next comment push.
                                notificationId = PushNotificationHelper.commentNotificationId++;
                                notificationHelper.executor.schedule(
                                        new RefreshNotifyRunnable(notificationHelper, this, info, notificationId),
                                        0L, TimeUnit.MILLISECONDS);
                            }
                            // The dot preference and the FlagState(true) event are set together,
                            // so stored state and live listeners agree.
                            pushApi.setBoolean("pref_show_notification_dot", true);
                            eventBus.post(new FlagState(true));
                        }

                        analytics.logPushReceived("push_receive", "comment_push", info.contentId);
                    } else if ("published_episode".equalsIgnoreCase(info.imageUrl)) {
                        String cid = info.contentId;
                        // The alert is built from the R.string.ly format filled with
                        // info.getTitle(), and the title is replaced by the fixed R.string.lz
                        // text.
                        info.alert = String.format(getString(R.string.ly), info.getTitle());
                        info.title = getString(R.string.lz);
                        // One notification id per published episode
                        if (!PushNotificationHelper.episodeNotificationIds.containsKey(cid)) {
                            // A new cid takes the current counter as a string: with the counter at
                            // 5 it is stored as "5" and the counter becomes 6. A later push for
                            // the same cid reuses 5.
                            PushNotificationHelper.episodeNotificationIds.put(cid, "" + PushNotificationHelper.nextEpisodeNotificationId);
                            PushNotificationHelper.nextEpisodeNotificationId++;
                        }
                        String storedId = PushNotificationHelper.episodeNotificationIds.get(cid);
                        // If the stored string is empty, the next counter value is used instead of
                        // parsing it.
                        int notificationId = TextUtils.isEmpty(storedId)
                                ? PushNotificationHelper.nextEpisodeNotificationId : Integer.parseInt(storedId);
                        info.toString();
                        notificationHelper.executor.schedule(
                                new RefreshNotifyRunnable(notificationHelper, this, info, notificationId),
                                0L, TimeUnit.MILLISECONDS);

                        // Publish Episode
                        PublishEpisode draft = new PublishEpisode();
                        draft.setId(cid);
                        // Dispatches a RemoveRecordDraftByIdAction for the published cid through
                        // the helper's accountManager, so a draft with that id is dropped from the
                        // store.
                        notificationHelper.accountManager.transform(
                                new RecordDraftReducer.RemoveRecordDraftByIdAction(notificationHelper.rxBus, draft.getId())).subscribe();
                    } else {
                        // The hint is "rmd_push_server_ex_" plus imageUrl when imageUrl is set.
                        // Otherwise a push with "server_push_time" and type "episode" gives
                        // "rmd_push_server_episode", and one without it gives
                        // "rmd_push_manual_episode".
                        String hint = "";
                        if (!TextUtils.isEmpty(info.imageUrl)) {
                            hint = "rmd_push_server_ex_" + info.imageUrl;
                        } else if (!TextUtils.isEmpty(data.get("server_push_time"))) {
                            hint = "rmd_push_server_" + info.type;
                        } else {
                            hint = "rmd_push_manual_" + info.type;
                        }
                        info.hint = hint;
                        boolean existsChannel = false;
                        // A channel push for a channel the user already subscribes to raises no
                        // notification, though it is still logged.
                        if ("channel".equalsIgnoreCase(info.type)) {
                            SubscribedChannelStatus subscribedStatus = appDataStore.getSubscribedStatus();
                            if (subscribedStatus.containsKey(info.contentId)) {
                                existsChannel = true;
                            }
                        }
                        boolean isRecommendAllow = pushApi.isPushSwitchRecommend();
                        if (isRecommendAllow && !existsChannel) {
                            boolean goNotification = true;
                            // An "installed_inactive" push only shows when the app was last active
                            // more than 7 days ago: 3 days is suppressed, 8 days is shown.
                            if ("installed_inactive".equalsIgnoreCase(info.imageUrl)) {
                                long regTime = System.currentTimeMillis() - preferencesManager.getLastActiveAppTime();
                                if (regTime <= 7 * DateUtils.DAY_IN_MILLIS) {
                                    goNotification = false;
                                }
                            }
                            if (goNotification) {
                                // The labelled block lets the live-room cases leave without
                                // scheduling a notification.
                                showNotification:
                                {
                                    int notificationId;
                                    if ("channel".equalsIgnoreCase(info.type)) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            // Channel ids cycle from 100 to 199 on Android N and
                                            // later, and only 100 and 101 before N.
                                            if (PushNotificationHelper.channelNotificationId >= 200) {
                                                PushNotificationHelper.channelNotificationId = 100;
                                            }
                                        } else if (PushNotificationHelper.channelNotificationId >= 102) {
                                            PushNotificationHelper.channelNotificationId = 100;
                                        }
                                        notificationId = PushNotificationHelper.channelNotificationId++;
                                    } else if ("live_room".equalsIgnoreCase(info.type) && info.contentId != null) {
                                        try {
                                            // A live-room push uses its numeric room id as the
                                            // notification id. A non-numeric id throws and is
                                            // caught below, so that push shows nothing.
                                            notificationId = Integer.parseInt(info.contentId);
                                            // Skip the room of the current live session
                                            if (LiveConfig.INSTANCE.getCurrentLive() != null && TextUtils.equals(info.contentId,
                                                    LiveConfig.INSTANCE.getCurrentLive().getRoom().getId())) {
                                                // A push for the room of the live session in
                                                // progress is skipped.
                                                break showNotification;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            break showNotification;
                                        }
                                    } else {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            // Recommendation ids cycle from 300 to 399 on Android
                                            // N and later, and only 300 and 301 before N.
                                            if (PushNotificationHelper.recommendNotificationId >= 400) {
                                                PushNotificationHelper.recommendNotificationId = 300;
                                            }
                                        } else if (PushNotificationHelper.recommendNotificationId >= 302) {
                                            PushNotificationHelper.recommendNotificationId = 300;
                                        }
                                        notificationId = PushNotificationHelper.recommendNotificationId++;
                                    }
                                    notificationHelper.executor.schedule(
                                            new RefreshNotifyRunnable(notificationHelper, this, info, notificationId),
                                            0L, TimeUnit.MILLISECONDS);
                                }
                            }
                        }
                        // Logged with the computed hint whether the notification was shown or
                        // suppressed.
                        analytics.logPushReceived("push_receive", hint, info.contentId);
                    }
                }
            } else if (data.containsKey("resident_uri")) {
                String uri = data.get("resident_uri");
                // Parsed with the source "push_fix", unlike the "push" source used for "uri"
                // pushes.
                DeepLinkInfo info = AppUtils.parseDeepLink(uri, "push_fix");
                if (info != null) {
                    info.title = data.get("title");
                    info.alert = data.get("alert");
                    info.subtitle = data.get("image");
                    // Defaults to 14 days; a non-numeric "not_open_days" value makes
                    // Integer.valueOf throw out of this method.
                    int not_open_day = 14;
                    String notOpenDays = data.get("not_open_days");
                    if (notOpenDays != null && !TextUtils.isEmpty(data.get("not_open_days"))) {
                        not_open_day = Integer.valueOf(notOpenDays);
                    }

                    // Time elapsed since "pref_play_time_last_set"; when the preference is unset
                    // it reads 0, so the elapsed time equals the current epoch millis and passes
                    // any threshold.
                    long version = System.currentTimeMillis() - pushApi.getLong("pref_play_time_last_set", 0L);
                    long pushInterval = pushApi.getLong("pref_play_time_last_set", 0L);

                    // The 24L makes the product a long: 14 days gives 1,209,600,000 ms, and 30
                    // days gives 2,592,000,000, which would overflow an int.
                    if (version < not_open_day * 24L * 3600 * 1000) {
                        // Inside the window the push is only recorded as a daily-usage event and a
                        // "notify_unimp" event, and no service is started.
                        analytics.trackDailyUsageLimit("fixed_push");
                        analytics.analytics.logEvent("fixed_push", "notify_unimp", "");
                    } else {
                        try {
                            Intent intent = new Intent(this, FixedPushService.class);
                            intent.putExtra("uri", info.uri);
                            intent.putExtra("title", info.getTitle());
                            intent.putExtra("alert", info.alert);
                            intent.putExtra("image", info.subtitle);
                            // From Android O a service started this way must use
                            // startForegroundService, and FixedPushService then has to call
                            // startForeground promptly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                startForegroundService(intent);
                            } else {
                                startService(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            // A push without a data map counts as "push_error_other".
            error = "push_error_other";
        }
        if (!TextUtils.isEmpty(error)) {
            analytics.logPushReceived("push_error", error, "");
        }
    }

    @Override
    public void onMessageSent(String msgId) {
        super.onMessageSent(msgId);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // A null or empty token is neither registered nor reported.
        if(!TextUtils.isEmpty(token)) {
            // Registers the token under the current account uid; results go to PushMessageConsumer
            // and errors to ThrowableConsumer.
            channelRepository
                    .registerPushToken(appDataStore.getAccount().uid, token, pushApi)
                    .subscribe(PushMessageConsumer.INSTANCE, ThrowableConsumer.INSTANCE);
            // Reports the token on the io scheduler; success runs ServiceStopAction with this
            // service, and failures go to ThrowableLogger.
            dataManager.reportToken(token)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ServiceStopAction(this), ThrowableLogger.INSTANCE);
        }
    }

    /** A push-token registration's result needs nothing more (PushMessageConsumer). */
    public static void handleEvent(app.data.prefs.BatchBuffer result) {
    }

    /** A failed push-token registration is dropped, as ignoreError does (ThrowableConsumer). */
    public static void handleError(Throwable throwable) throws Exception {
        // Passes the throwable to ignoreError, which does nothing with it, so a failed
        // registration leaves no trace here.
        ignoreError(throwable);
    }
}
