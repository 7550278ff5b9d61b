/*
 * Turns push payloads held in DeepLinkInfo into Android notifications. On API 26+ the constructor
 * registers three channel groups and six channels. handleNotificationData assigns a notification
 * id per message id and, when the payload's episodeId differs from the last one stored for that
 * id, schedules postNotification on a single-thread scheduler. buildNotification and
 * postNotification both load a large icon through Glide, pick a normal or muted channel from the
 * notify type and the remote-config silent window, and add type-specific buttons through the
 * add*Actions methods. The injected fields must be set before either builder or
 * handleNotificationData runs, because those methods read dataManager, pushRepository and cache.
 */
package app.inject;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.deeplink.AppUtils;
import app.deeplink.DeepLinkInfo;
import app.deeplink.RouteLauncher;
import app.store.reducers.RootStore;
import app.core.ui.AppPreferences;
import app.core.ui.PushValueSaver;
import app.core.ui.SaveErrorConsumer;
import app.core.ui.SaveSuccessConsumer;
import app.config.remote.RemoteConfigRepository;
import app.image.glide.GlideRequestBuilder;
import app.util2.DateTimeUtils;

import io.reactivex.Observable;

@Singleton
public class PushNotificationHelper {
    /**
     * These id fields are static, so every instance shares them; handleNotificationData is the
     * method that advances and resets nextNotificationId.
     */
    public static int channelNotificationId = 100;
    public static int commentNotificationId = 20001;
    public static int recommendNotificationId = 300;
    public static int nextEpisodeNotificationId = 20000;
    public static int nextNotificationId = 10000;
    /**
     * Maps a message id to its notification id as a decimal string. handleNotificationData only
     * adds entries, so an id keeps its number while the counter wraps, and after a wrap two ids
     * can share one number.
     */
    public static Map<String, String> notificationIds = new HashMap<>();
    public final RootStore accountManager;
    @Inject
    public NotificationLruCache cache;
    /**
     * Incremented by postNotification for every call with a non-null context, even when nothing
     * ends up posted.
     */
    public final AtomicInteger notificationCount = new AtomicInteger(0);
    @Inject
    public RemoteConfigRepository dataManager;
    /**
     * Only postNotification reads this flag; volatile, so a write from another thread is visible
     * to the scheduler thread.
     */
    public volatile boolean enabled = true;
    public NotificationManager notificationManager;
    @Inject
    public AppPreferences pushRepository;
    @Inject
    public io.requery.reactivex.ReactiveEntityStore<io.requery.Persistable> rxBus;
    /**
     * A single worker thread, so the refreshes that handleNotificationData schedules run one at a
     * time.
     */
    public ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    @Inject
    public PushNotificationHelper(Context context, RootStore accountManager) {
        this.accountManager = accountManager;
        this.notificationManager = (NotificationManager) context.getSystemService("notification");
        // Groups are registered before channels so that each channel's group id names a group that
        // already exists.
        if (Build.VERSION.SDK_INT >= 26) {
            ArrayList<NotificationChannelGroup> arrayList = new ArrayList<>();
            arrayList.add(new NotificationChannelGroup("recommend_notification", context.getString(R.string.a90)));
            arrayList.add(new NotificationChannelGroup("sub_channel_notification", context.getString(R.string.adf)));
            arrayList.add(new NotificationChannelGroup("comment_notification", context.getString(R.string.fx)));
            this.notificationManager.createNotificationChannelGroups(arrayList);
            // Each category gets a normal channel at importance 4 and a _mute twin at 2. These ids
            // must match the strings that the builders choose.
            createChannel("welvilin_push", "Podwave Push", 4, "recommend_notification");
            createChannel("sub_channel", "Podwave Sub Channels", 4, "sub_channel_notification");
            createChannel("comment_reply", "Podwave Comment Reply", 4, "comment_notification");
            createChannel("welvilin_push_mute", "Podwave Push", 2, "recommend_notification");
            createChannel("sub_channel_mute", "Podwave Sub Channels", 2, "sub_channel_notification");
            createChannel("comment_reply_mute", "Podwave Comment Reply", 2, "comment_notification");
        }
    }

    /**
     * Returns null for a null message. Otherwise it blocks the calling thread until the Glide icon
     * load finishes or fails.
     */
    public Notification buildNotification(Context context, DeepLinkInfo message, int notifyId) {
        Bitmap bitmap = null;
        if (message == null) {
            return null;
        }
        String uri = message.uri;
        String notifyType = TextUtils.isEmpty(message.notifyType) ? "" : message.notifyType;
        String id = message.id;
        String title = message.getTitle();
        String notifyMessage = message.text;
        String iconUrl = message.imageUrl;
        // Records only whether the payload carried a push time, not the time itself.
        boolean serverPushTime = !TextUtils.isEmpty(message.pushTime);
        String notifyTitle = TextUtils.isEmpty(title) ? "Tap to open Podwave" : title;
        if (TextUtils.isEmpty(notifyMessage)) {
            notifyMessage = "Listen to all your favorite podcasts online free";
        }
        // The icon is requested center-cropped as a square whose side is the kp dimension in
        // pixels.
        int imageWidth = context.getResources().getDimensionPixelSize(R.dimen.kp);
        // Any throwable from the load is logged and leaves bitmap null, so the launcher icon is
        // used instead.
        try {
            GlideRequestBuilder<Bitmap> request = app.image.glide.GlideApp.with(context).asBitmap();
            request.load(iconUrl);
            bitmap = (Bitmap) ((com.bumptech.glide.request.FutureTarget) request.centerCrop().submit(imageWidth, imageWidth)).get();
        } catch (Throwable e) {
            timber.log.Timber.e("Throwable %s", new Object[]{e.getMessage()});
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        }
        Intent buildIntent = RouteLauncher.createMainIntent(context);
        buildIntent.putExtra("notify_id", notifyId);
        buildIntent.putExtra("server_push_time", serverPushTime);
        if (!TextUtils.isEmpty(uri)) {
            buildIntent.setData(Uri.parse(uri));
        }
        // The request code comes from the clock, truncated to int, so content intents created in
        // different milliseconds are separate PendingIntents even when their Intents match.
        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), buildIntent, 134217728);
        boolean silentTime = isSilentTime();
        String channelId;
        // typeIndex is 0 for "subscribe", 1 for "comment_reply" and -1 for anything else,
        // including the empty string that a missing type becomes. For example, "subscribe" inside
        // the silent window gives sub_channel_mute.
        int typeIndex = -1;
        switch (notifyType.hashCode()) {
            case -1107435254:
                if (notifyType.equals("comment_reply")) {
                    typeIndex = 1;
                }
                break;
            case 514841930:
                if (notifyType.equals("subscribe")) {
                    typeIndex = 0;
                }
                break;
        }
        switch (typeIndex) {
            case 0:
                channelId = silentTime ? "sub_channel_mute" : "sub_channel";
                break;
            case 1:
                channelId = silentTime ? "comment_reply_mute" : "comment_reply";
                break;
            default:
                channelId = silentTime ? "welvilin_push_mute" : "welvilin_push";
                break;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setContentTitle(notifyTitle).setContentText(notifyMessage).setSmallIcon(R.drawable.qd).setLargeIcon(bitmap)
                .setOngoing(true).setAutoCancel(true).setContentIntent(contentIntent)
                .setColor(context.getResources().getColor(R.color.kb)).setDefaults(4);
        // setDefaults replaces the whole value, so this branch decides the final defaults.
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setDefaults(4);
        } else {
            builder.setDefaults(8);
        }
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(notifyMessage));
        // A second intent, separate from the content intent, carries the notify id and is reused
        // by the chosen add*Actions method for every button.
        Intent actionIntent = RouteLauncher.createMainIntent(context);
        actionIntent.putExtra("notify_id", notifyId);
        // The ntf_setting remote flag decides whether the chosen action set ends with a settings
        // button.
        boolean showSettings = this.dataManager.isEnabled("ntf_setting");
        // Only the first matching case adds buttons. A subscribe type wins over content type, and
        // comment_reply is checked last, so a reply whose contentType is channel or episode gets
        // those buttons instead.
        if ("subscribe".equals(notifyType)) {
            addSubscribeActions(context, message, id, builder, "https://podwave.example", actionIntent, showSettings, "from_action", "source_extras");
        } else if ("channel".equals(message.contentType)) {
            addChannelActions(context, uri, notifyType, id, notifyTitle, notifyMessage, iconUrl, builder, "https://podwave.example", actionIntent, showSettings, "from_action");
        } else if ("episode".equals(message.contentType)) {
            addEpisodeActions(context, message, id, builder, "https://podwave.example", actionIntent, showSettings, "from_action");
        } else if ("comment_reply".equals(notifyType)) {
            addCommentReplyActions(context, message, id, builder, "https://podwave.example", actionIntent, showSettings, "from_action");
        }
        message.toString();
        return builder.build();
    }

    /**
     * Adds a subscribe button, then an open-channel button, then a settings button when
     * showSettings is true. For channelId 42 the URIs are host/ch/42/sub/service, host/ch/42 and
     * host/settings/ntf?ch=42.
     */
    public final void addChannelActions(Context context, String uri, String notifyType, String channelId, String title,
            String text, String iconUrl, NotificationCompat.Builder builder, String host, Intent intent,
            boolean showSettings, String actionKey) {
        // The one intent gets new data before each getActivity call, so each button's
        // PendingIntent is requested with its own URI; the from_action extra is shared by all of
        // them.
        intent.putExtra(actionKey, "ntf_rmd_ch");
        // A null subscribed status counts as no subscriptions, so the subscribe button is shown.
        if (!(this.accountManager.getSubscribedStatus() != null ? this.accountManager.getSubscribedStatus().getCids() : new HashSet<>()).contains(channelId)) {
            intent.setData(Uri.parse(host + "/ch/" + channelId + "/sub/service"));
            PendingIntent subscribeIntent = PendingIntent.getActivity(context, 0, intent, 134217728);
            builder.addAction(0, context.getResources().getString(R.string.adf), subscribeIntent);
        }
        intent.setData(Uri.parse(host + "/ch/" + channelId));
        PendingIntent openIntent = PendingIntent.getActivity(context, 0, intent, 134217728);
        builder.addAction(0, context.getResources().getString(R.string.ir), openIntent);
        if (showSettings) {
            intent.setData(Uri.parse(host + "/settings/ntf?ch=" + channelId));
            PendingIntent settingsIntent = PendingIntent.getActivity(context, 0, intent, 134217728);
            builder.addAction(0, context.getResources().getString(R.string.abe), settingsIntent);
        }
    }

    /**
     * Entry point for an incoming push; it returns early on null. It always assigns a notification
     * id. When both id and episodeId are non-empty, it stores the new episodeId on every call but
     * schedules a post only when the value changed.
     */
    public void handleNotificationData(Context context, DeepLinkInfo message) {
        if (message == null) {
            return;
        }
        String id = message.id;
        String key = message.episodeId;
        // Notification ids are recycled within a small range per API level.
        if (Build.VERSION.SDK_INT >= 24) {
            if (nextNotificationId >= 10100) {
                nextNotificationId = 10000;
            }
        } else if (nextNotificationId >= 10002) {
            nextNotificationId = 10000;
        }
        // A known id keeps its earlier number, so a repeat push replaces that notification. A null
        // id is mapped too, since HashMap allows a null key.
        if (!notificationIds.containsKey(id)) {
            notificationIds.put(id, "" + nextNotificationId);
            nextNotificationId++;
        }
        int nid = Integer.valueOf(notificationIds.get(id));
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(key)) {
            AppPreferences appPreferences = this.pushRepository;
            // Reads the last episodeId from the in-memory cache under "push"+id, falling back to
            // the preference stored under the bare id, with "" as the default.
            Object cached = appPreferences.cache.get("push" + id);
            String lastKey = cached instanceof String ? (String) cached : appPreferences.preferences.getString(id, "");
            AppPreferences repository = this.pushRepository;
            // The cache is written before the asynchronous save, so a push arriving before the
            // save finishes still compares against this value.
            repository.cache.put("push" + id, key);
            // Persisting runs on AppPreferences.SCHEDULER. Its outcome goes to the shared success
            // and error consumers and does not affect whether a notification is shown.
            io.reactivex.Completable.fromAction(new PushValueSaver(repository, id, key)).subscribeOn(AppPreferences.SCHEDULER).subscribe(SaveSuccessConsumer.INSTANCE, SaveErrorConsumer.INSTANCE);
            // Only show the notification again when the stored value changed.
            if (!TextUtils.equals(lastKey, key)) {
                // Even with zero delay the task runs on the scheduler thread, which keeps
                // postNotification's blocking icon load off the caller's thread.
                this.scheduler.schedule(new RefreshNotifyRunnable(this, context, message, nid), 0L, TimeUnit.MILLISECONDS);
                // Maps the episodeId to its notification id, for example to 10003. When the cache
                // is full, its least recently used entry is evicted.
                this.cache.put(key, nid);
            }
        }
    }

    /**
     * For channelId 7 and commentId 99 it adds a reply button to host/ch/7/cmt/99 and, when
     * showSettings is true, a settings button to host/settings/ntf?ch=7&cmt=99. A null channelId
     * appends "null".
     */
    public final void addCommentReplyActions(Context context, DeepLinkInfo message, String commentId,
            NotificationCompat.Builder builder, String host, Intent intent, boolean showSettings, String actionKey) {
        intent.putExtra(actionKey, "ntf_cmt_reply");
        intent.setData(Uri.parse(host + "/ch/" + message.channelId + "/cmt/" + commentId));
        PendingIntent replyIntent = PendingIntent.getActivity(context, 0, intent, 134217728);
        builder.addAction(0, context.getResources().getString(R.string.a9w), replyIntent);
        if (showSettings) {
            intent.setData(Uri.parse(new StringBuilder().append(host).append("/settings/ntf").append("?ch=")
                    .append(message.channelId).append("&cmt=").append(commentId).toString()));
            PendingIntent settingsIntent = PendingIntent.getActivity(context, 0, intent, 134217728);
            builder.addAction(0, context.getResources().getString(R.string.abe), settingsIntent);
        }
    }

    /**
     * Tags the intent with from_action=ntf_sub_ch and source_extras=push. Play and open buttons
     * appear only when channelId and episodeId are both non-empty; for channel 5 and episode 8
     * they point to host/ch/5/ep/8/play?play=1 and host/ch/5/ep/8.
     */
    public final void addSubscribeActions(Context context, DeepLinkInfo message, String channelId,
            NotificationCompat.Builder builder, String host, Intent intent, boolean showSettings, String actionKey,
            String sourceKey) {
        intent.putExtra(actionKey, "ntf_sub_ch");
        intent.putExtra(sourceKey, "push");
        boolean empty = TextUtils.isEmpty(channelId);
        int shift = 2 << 0;
        if (!empty && !TextUtils.isEmpty(message.episodeId)) {
            intent.setData(Uri.parse(host + "/ch/" + channelId + "/ep/" + message.episodeId + "/play?play=1"));
            PendingIntent playIntent = PendingIntent.getActivity(context, 0, intent, 134217728);
            builder.addAction(0, context.getResources().getString(R.string.a2d), playIntent);
            StringBuilder episodeUrl = new StringBuilder();
            episodeUrl.append(host).append("/ch/").append(channelId).append("/ep/");
            intent.setData(Uri.parse(episodeUrl.append(message.episodeId).toString()));
            PendingIntent openIntent = PendingIntent.getActivity(context, 0, intent, 134217728);
            builder.addAction(0, context.getResources().getString(R.string.ir), openIntent);
        }
        // The settings button does not depend on those ids, so its query can hold empty or "null"
        // parts.
        if (showSettings) {
            intent.setData(Uri.parse(new StringBuilder().append(host).append("/settings/ntf/newep").append("?ch=")
                    .append(channelId).append("&ep=").append(message.episodeId).toString()));
            PendingIntent settingsIntent = PendingIntent.getActivity(context, 0, intent, 134217728);
            builder.addAction(0, context.getResources().getString(R.string.abe), settingsIntent);
        }
    }

    /**
     * Does nothing below API 26 or when the id already exists, so the name, importance and group
     * set here take effect only the first time that id is created on a device.
     */
    public final void createChannel(String channelId, String channelName, int importance, String groupId) {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        if (this.notificationManager.getNotificationChannel(channelId) == null) {
            NotificationChannel chan = new NotificationChannel(channelId, channelName, importance);
            chan.setImportance(importance);
            chan.setLockscreenVisibility(-1);
            chan.setGroup(groupId);
            chan.enableLights(true);
            chan.setShowBadge(true);
            this.notificationManager.createNotificationChannel(chan);
        }
    }

    // The remote config holds the silent period as "start,end".
    public final boolean isSilentTime() {
        // A null remoteConfig gives an empty string, so the result is false. Only the first two
        // comma-separated parts are passed on: "A,B,C" checks A and B, and a value with no comma
        // gives false.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = this.dataManager.remoteConfig;
        String timeStr = remoteConfig != null ? remoteConfig.getString("notification_silent_time") : "";
        if (!TextUtils.isEmpty(timeStr)) {
            try {
                String[] time = timeStr.split(",");
                if (time.length > 1 && DateTimeUtils.isWithinTimeRange(time[0], time[1])) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Builds through buildNotification and posts under notifyId, ignoring enabled and
     * notificationCount; a null message posts nothing.
     */
    public void showNotification(Context applicationContext, DeepLinkInfo message, int notifyId) {
        Notification notification = buildNotification(applicationContext, message, notifyId);
        if (applicationContext != null && notification != null) {
            try {
                this.notificationManager.notify(notifyId, notification);
            } catch (Exception e) {
                NotificationManager manager = this.notificationManager;
                if (manager != null) {
                    int shifted = 5 >> 5;
                    notification.defaults = 5;
                    manager.notify(notifyId, notification);
                }
            }
        }
    }

    /**
     * Uses host/ch/3/ep/9 when message.channelId is non-empty, otherwise host/ep/9, then adds
     * play, add-to-list and optional settings buttons.
     */
    public final void addEpisodeActions(Context context, DeepLinkInfo message, String episodeId,
            NotificationCompat.Builder builder, String host, Intent intent, boolean showSettings, String actionKey) {
        intent.putExtra(actionKey, "ntf_rmd_ep");
        intent.putExtra(actionKey, "ntf_rmd_ep");
        String episodeUrl = host + "/ep/" + episodeId;
        if (!TextUtils.isEmpty(message.channelId)) {
            episodeUrl = host + "/ch/" + message.channelId + "/ep/" + episodeId;
        }
        intent.setData(Uri.parse(episodeUrl + "/play?play=1"));
        PendingIntent playIntent = PendingIntent.getActivity(context, 0, intent, 134217728);
        builder.addAction(0, context.getResources().getString(R.string.a2d), playIntent);
        // The add-to-list button appears only when the episode is not in the "_default" playlist;
        // getPlaylist must return non-null here.
        if (!this.accountManager.getPlaylist().getEids("_default").contains(episodeId)) {
            intent.setData(Uri.parse(episodeUrl + "/addtolist/service"));
            PendingIntent addIntent = PendingIntent.getActivity(context, 0, intent, 134217728);
            builder.addAction(0, context.getResources().getString(R.string.av), addIntent);
        }
        if (showSettings) {
            intent.setData(Uri.parse(host + "/settings/ntf?ep=" + episodeId));
            PendingIntent settingsIntent = PendingIntent.getActivity(context, 0, intent, 134217728);
            builder.addAction(0, context.getResources().getString(R.string.abe), settingsIntent);
        }
    }

    /**
     * Follows the same pipeline as buildNotification with these differences. The title falls back
     * to the app label, the notification is not ongoing, and defaults start at -1 and change only
     * inside the silent window. It also posts the result itself, counting each call and honouring
     * enabled.
     */
    public void postNotification(Context context, DeepLinkInfo message, int notifyId) {
        Notification notification;
        if (message == null) {
            notification = null;
        } else {
            String uri = message.uri;
            String notifyType = TextUtils.isEmpty(message.notifyType) ? "" : message.notifyType;
            String id = message.id;
            String title = message.getTitle();
            String notifyMessage = message.text;
            String iconUrl = message.imageUrl;
            boolean serverPushTime = !TextUtils.isEmpty(message.pushTime);
            String notifyTitle = TextUtils.isEmpty(title)
                    ? context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString() : title;
            if (TextUtils.isEmpty(notifyMessage)) {
                notifyMessage = "Notification received.";
            }
            int imageWidth = context.getResources().getDimensionPixelSize(R.dimen.kp);
            Bitmap bitmap = null;
            try {
                GlideRequestBuilder<Bitmap> request = app.image.glide.GlideApp.with(context).asBitmap();
                request.load(iconUrl);
                bitmap = (Bitmap) ((com.bumptech.glide.request.FutureTarget) request.centerCrop().submit(imageWidth, imageWidth)).get();
            } catch (Throwable e) {
                timber.log.Timber.e("Throwable %s", new Object[]{e.getMessage()});
                bitmap = null;
            }
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            }
            Intent buildIntent = RouteLauncher.createMainIntent(context);
            // The push-time, category and source-id extras reach the content intent only when uri
            // is non-empty.
            if (!TextUtils.isEmpty(uri)) {
                buildIntent.setData(Uri.parse(uri));
                buildIntent.putExtra("server_push_time", serverPushTime);
                buildIntent.putExtra("notify_category", message.category);
                buildIntent.putExtra("notify_source_id", message.id);
            }
            PendingIntent contentIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), buildIntent,
                    134217728);
            boolean silentTime = isSilentTime();
            String channelId;
            int typeIndex = -1;
            switch (notifyType.hashCode()) {
                case -1107435254:
                    if (notifyType.equals("comment_reply")) {
                        typeIndex = 1;
                    }
                    break;
                case 514841930:
                    if (notifyType.equals("subscribe")) {
                        typeIndex = 0;
                    }
                    break;
            }
            switch (typeIndex) {
                case 0:
                    channelId = silentTime ? "sub_channel_mute" : "sub_channel";
                    break;
                case 1:
                    channelId = silentTime ? "comment_reply_mute" : "comment_reply";
                    break;
                default:
                    channelId = silentTime ? "welvilin_push_mute" : "welvilin_push";
                    break;
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            builder.setContentTitle(notifyTitle).setContentText(notifyMessage).setSmallIcon(R.drawable.qd).setLargeIcon(bitmap)
                    .setAutoCancel(true).setContentIntent(contentIntent)
                    .setColor(context.getResources().getColor(R.color.kb)).setDefaults(-1);
            // Outside the silent window the -1 defaults set above stay in place.
            if (silentTime) {
                if (Build.VERSION.SDK_INT >= 26) {
                    builder.setDefaults(4);
                } else {
                    builder.setDefaults(8);
                }
            }
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(notifyMessage));
            Intent actionIntent = RouteLauncher.createMainIntent(context);
            actionIntent.putExtra("notify_id", notifyId);
            actionIntent.putExtra("notify_category", message.category);
            actionIntent.putExtra("notify_source_id", message.id);
            boolean showSettings = this.dataManager.isEnabled("ntf_setting");
            if ("subscribe".equals(notifyType)) {
                addSubscribeActions(context, message, id, builder, "https://podwave.example", actionIntent, showSettings, "from_action", "source_extras");
            } else if ("channel".equals(message.contentType)) {
                addChannelActions(context, uri, notifyType, id, notifyTitle, notifyMessage, iconUrl, builder, "https://podwave.example", actionIntent, showSettings, "from_action");
            } else if ("episode".equals(message.contentType)) {
                addEpisodeActions(context, message, id, builder, "https://podwave.example", actionIntent, showSettings, "from_action");
            } else if ("comment_reply".equals(notifyType)) {
                addCommentReplyActions(context, message, id, builder, "https://podwave.example", actionIntent, showSettings, "from_action");
            }
            message.toString();
            notification = builder.build();
        }
        // A null context skips both counting and posting. A null message leaves notification null,
        // so the count still rises but nothing is posted.
        if (context != null) {
            this.notificationCount.incrementAndGet();
            if (this.enabled) {
                NotificationManager manager = this.notificationManager;
                if (manager != null && notification != null) {
                    try {
                        manager.notify(notifyId, notification);
                    } catch (SecurityException e) {
                        notification.defaults = 5;
                        this.notificationManager.notify(notifyId, notification);
                    }
                }
            }
        }
    }

    /** Each published episode's channel id mapped to its notification id, as a decimal string. */
    public static Map<String, String> episodeNotificationIds = new HashMap<>();

    /** The single-thread scheduler under the name the messaging service uses. */
    public final ScheduledExecutorService executor = scheduler;
}
