/*
 * Hosts the MediaSessionCompat in front of WelviLinPlayer and keeps the system side in step with
 * it. onCreate injects dependencies, builds the session and connector, wires the injected handlers
 * and subscribes to the focus and episode streams. If injection supplied no components, the
 * session is built but never made active. Each playback-state or metadata change on the session's
 * controller flows into refreshPlaybackState, which drives the noisy receiver, the listening
 * record, the notification and the foreground state together. All subscriptions share one
 * CompositeDisposable, which onDestroy clears.
 */
package fm.welvilin.player.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import app.data.AnalyticsLogger;
import app.di.component.AppComponent;
import app.lifecycle.ComponentLocator;
import app.mediasession.MediaSessionComponents;
import app.mediasession.MediaSessionConnection;
import app.mediasession.MediaSessionConnector;
import app.media.BecomingNoisyReceiver;
import app.playback.player.Episode2;
import app.player.QueueNavigator;
import app.player.util.AppLogger;
import app.service.EndRecordErrorLogger;
import app.service.EndRecordLogger;
import app.service.FocusInterruptHandler;
import app.service.ListeningDataFlushTrigger;
import app.service.PlaybackStateRefresher;
import app.service.StartRecordErrorLogger;
import app.service.StartRecordLogger;
import app.service.UploadCompleteLogger;
import app.stats.listening.ListeningDataManager;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.player.WelviLinPlayer;
import fm.welvilin.player.widget.MediaWidgetProvider;
import k.a.a.a.a.waze.WazeAudioConnection;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The player's service: it owns the media session (bound to WelviLinPlayer through
 * MediaSessionConnector), answers media buttons and browsers, keeps a notification while an
 * episode plays (in the foreground while it plays), pauses on an interrupting media focus and
 * records the listening time of each episode played.
 */
public class WelviLinMediaService extends MediaBrowserServiceCompat {
    public static final String TAG = "WelviLinMediaService";
    public static final String CHANNEL_ID = "welvilin_player";
    public static final int NOTIFICATION_ID = 0x10f;
    public static final String ACTION_REMOVE_NOTIFICATION = "fm.welvilin.player.action.REMOVE_NOTIFICATION";

    @Inject public AnalyticsLogger welviLinEventLogger;
    @Inject public ListeningDataManager listeningDataManager;
    @Inject public WazeAudioConnection wazeAudioConnection;
    @Inject public MediaSessionComponents mediaSessionComponents;
    @Inject public PreferencesManager preferencesManager;

    public MediaSessionCompat mediaSession;
    public MediaSessionConnector mediaSessionConnector;
    public BecomingNoisyReceiver becomingNoisyReceiver;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Mirrors whether startForeground is in effect, so the first playing state enters the
     * foreground once and stopForeground runs only when the service is actually in the foreground.
     */
    public boolean foreground;
    /** The eid whose listening time is being recorded, null while none plays. */
    public String recordingEid;

    private final MediaControllerCompat.Callback controllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            if (state != null) {
                refreshPlaybackState(WelviLinMediaService.this, state);
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            // A metadata change carries no state, so the current state is read back; this lets the
            // notification pick up a new title or artwork while the state stays the same.
            PlaybackStateCompat state = getMediaController().getPlaybackState();
            if (state != null) {
                refreshPlaybackState(WelviLinMediaService.this, state);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        AppComponent component = ComponentLocator.getComponent();
        if (component != null) {
            // Without a component the @Inject fields stay null; the rest of the class checks for
            // that through mediaSessionComponents and listeningDataManager.
            component.inject(this);
        }
        mediaSession = new MediaSessionCompat(this, TAG);
        // Publishes the session token so that connecting browsers and controllers reach this
        // session.
        setSessionToken(mediaSession.getSessionToken());
        mediaSessionConnector = new MediaSessionConnector(mediaSession);
        mediaSession.getController().registerCallback(controllerCallback);
        // The receiver is only built here; refreshPlaybackState registers it while playback runs
        // and unregisters it otherwise.
        becomingNoisyReceiver = new BecomingNoisyReceiver(this, mediaSession.getController().getTransportControls());
        // After this early return onDestroy, onGetRoot and onLoadChildren still cope with the null
        // components, but the session is never set active.
        if (mediaSessionComponents == null) {
            AppLogger.INSTANCE.warn(TAG, "no media session components: the session plays nothing", true);
            return;
        }
        WelviLinPlayer player = mediaSessionComponents.player;
        mediaSessionConnector.setCommandHandler(mediaSessionComponents.playbackController);
        mediaSessionConnector.setQueueEditor(mediaSessionComponents.mediaFocusManager);
        // Next and previous (the notification's, a headset's, Auto's) move in the queue through its navigator.
        mediaSessionConnector.setQueueNavigator(new QueueNavigator(mediaSession, 10, player.getAppApi(), player, mediaSession,
                mediaSessionComponents.mediaFocusManager, mediaSessionComponents.mediaPreparer, null));
        // The preference is read each time the supplier is called, so a change applies without
        // re-creating the session; a null preference counts as false.
        mediaSessionConnector.headsetSkips = () -> Boolean.TRUE.equals(preferencesManager.isUseRemoteButtonSkips());
        player.attach(mediaSessionConnector, mediaSessionComponents.mediaPreparer,
                mediaSessionComponents.customActionsProvider.customActions());
        disposables.add(mediaSessionComponents.mediaFocusManager.multimediaStore.focusStream()
                .subscribe(new FocusInterruptHandler(this), AppLoggerErrors.INSTANCE));
        disposables.add(player.getObservableEpisode().subscribe(new PlaybackStateRefresher(this), AppLoggerErrors.INSTANCE));
        // Activated only after every handler and subscription is in place.
        mediaSession.setActive(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every other intent, a null one included, goes to MediaButtonReceiver.handleIntent.
        if (intent != null && ACTION_REMOVE_NOTIFICATION.equals(intent.getAction())) {
            // The notification's close button: it goes only while nothing plays.
            PlaybackStateCompat state = getMediaController().getPlaybackState();
            if (state == null || state.getState() != PlaybackStateCompat.STATE_PLAYING) {
                // Passing true also removes the notification; the explicit cancel covers the case
                // where the service was not in the foreground.
                stopForeground(true);
                foreground = false;
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
            }
        } else {
            MediaButtonReceiver.handleIntent(mediaSession, intent);
        }
        // START_NOT_STICKY: the system does not restart the service with a null intent after
        // killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Cleared, not disposed, so the stream endRecord adds next still ends and uploads the last record.
        disposables.clear();
        // The open listening record, if any, is ended while listeningDataManager and the player
        // are still available.
        endRecord();
        // The registered flag guards against calling unregisterReceiver on a receiver that is not
        // registered, which throws.
        if (becomingNoisyReceiver != null && becomingNoisyReceiver.registered) {
            unregisterReceiver(becomingNoisyReceiver);
            becomingNoisyReceiver.registered = false;
        }
        if (mediaSessionComponents != null) {
            mediaSessionComponents.player.detach();
        }
        if (mediaSession != null) {
            mediaSession.getController().unregisterCallback(controllerCallback);
            mediaSession.setActive(false);
            mediaSession.release();
        }
        super.onDestroy();
    }

    public MediaControllerCompat getMediaController() {
        return mediaSession.getController();
    }

    /** A media focus other than the player's own (a live room, a meditation...) pauses the episode. */
    public void handlePlaybackInterrupt() {
        // The pause happens only while playing, so an already paused episode is left alone.
        if (mediaSessionComponents != null && mediaSessionComponents.player.isPlaying()) {
            mediaSessionComponents.player.clickPause("interrupt");
        }
    }

    /** Browsers (Auto, Wear, Waze, the app) browse what the player's EpisodeSource offers them. */
    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // A null root refuses the browser's connection when there are no components.
        return mediaSessionComponents == null ? null : mediaSessionComponents.mediaPreparer.episodeSource.onGetRoot(clientPackageName);
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
        if (mediaSessionComponents == null) {
            // The Result must still be sent, so an empty list answers the browser when there is
            // nothing to offer.
            result.sendResult(new ArrayList<>());
            return;
        }
        mediaSessionComponents.mediaPreparer.episodeSource.onLoadChildren(parentId, result);
    }

    /**
     * Brings the notification, the foreground state, the headphone (becoming noisy) receiver and
     * the listening record in line with the session's playback state.
     */
    public static void refreshPlaybackState(WelviLinMediaService service, PlaybackStateCompat state) {
        service.updateWidgets();
        int playbackState = state.getState();
        // Buffering counts as playing for the receiver, the notification and the foreground state,
        // so a stall does not drop the service out of the foreground.
        boolean playing = playbackState == PlaybackStateCompat.STATE_PLAYING || playbackState == PlaybackStateCompat.STATE_BUFFERING;
        NotificationManager manager = (NotificationManager) service.getSystemService(NOTIFICATION_SERVICE);
        MediaMetadataCompat metadata = service.getMediaController().getMetadata();
        if (playing) {
            if (!service.becomingNoisyReceiver.registered) {
                service.registerReceiver(service.becomingNoisyReceiver, service.becomingNoisyReceiver.intentFilter);
                service.becomingNoisyReceiver.registered = true;
            }
        } else if (service.becomingNoisyReceiver.registered) {
            service.unregisterReceiver(service.becomingNoisyReceiver);
            service.becomingNoisyReceiver.registered = false;
        }
        // Buffering neither starts nor ends a record, so a stall keeps the current one open; any
        // other non-playing state, or playing without metadata, ends it.
        if (playbackState == PlaybackStateCompat.STATE_PLAYING && metadata != null) {
            // startRecord ignores a media ID equal to recordingEid, so repeated playing updates do
            // not restart the record.
            service.startRecord(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        } else if (playbackState != PlaybackStateCompat.STATE_BUFFERING) {
            service.endRecord();
        }
        // With no metadata, or in STATE_NONE or STATE_STOPPED, the notification is withdrawn
        // entirely; a paused state keeps it visible.
        if (metadata == null || playbackState == PlaybackStateCompat.STATE_NONE || playbackState == PlaybackStateCompat.STATE_STOPPED) {
            if (service.foreground) {
                service.stopForeground(true);
                service.foreground = false;
            }
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        Notification notification = service.buildNotification(metadata, playing);
        if (playing) {
            if (!service.foreground) {
                // Started as a foreground service so it keeps running when no client is bound;
                // startForeground follows at once, as startForegroundService requires.
                androidx.core.content.ContextCompat.startForegroundService(service, new Intent(service, WelviLinMediaService.class));
                service.startForeground(NOTIFICATION_ID, notification);
                service.foreground = true;
            } else {
                manager.notify(NOTIFICATION_ID, notification);
            }
        } else {
            if (service.foreground) {
                // Passing false keeps the paused notification visible while the service leaves the
                // foreground.
                service.stopForeground(false);
                service.foreground = false;
            }
            manager.notify(NOTIFICATION_ID, notification);
        }
    }

    /**
     * Has the home-screen widgets (MediaWidgetProvider) redraw from the session: their update reads
     * the session through the app's MediaSessionConnection, which is connected first if it is not.
     */
    public void updateWidgets() {
        ComponentName provider = new ComponentName(this, MediaWidgetProvider.class);
        // When no widgets are placed (no ids) or there is no component, there is nothing to
        // update.
        int[] ids = AppWidgetManager.getInstance(this).getAppWidgetIds(provider);
        AppComponent component = ComponentLocator.getComponent();
        if (ids == null || ids.length == 0 || component == null) {
            return;
        }
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        MediaSessionConnection connection = component.getMediaSessionConnection();
        if (connection.getMediaController() != null) {
            sendBroadcast(update);
            return;
        }
        // The subscription is made before connect() so the first true connection state is not
        // missed; take(1) sends one broadcast and then ends it.
        disposables.add(connection.getConnectionState().filter(connected -> Boolean.TRUE.equals(connected.value)).take(1)
                .subscribe(connected -> sendBroadcast(update), AppLoggerErrors.INSTANCE));
        connection.connect();
    }

    public Notification buildNotification(MediaMetadataCompat metadata, boolean playing) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; this one is created on first use with low
        // importance, so updates make no sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Player", NotificationManager.IMPORTANCE_LOW));
        }
        // Swiping the notification away sends this action back to onStartCommand, which removes
        // the notification only when nothing is playing.
        Intent remove = new Intent(this, WelviLinMediaService.class).setAction(ACTION_REMOVE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
                .setContentText(metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM))
                .setLargeIcon(metadata.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART))
                .setSmallIcon(playing ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                .setContentIntent(mediaSession.getController().getSessionActivity())
                .setDeleteIntent(PendingIntent.getService(this, 0, remove, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true);
        builder.addAction(android.R.drawable.ic_media_previous, "Previous",
                fm.welvilin.player.WelvilinMediaReceiver.createMediaButtonIntent(this, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS, 1));
        if (playing) {
            builder.addAction(android.R.drawable.ic_media_pause, "Pause",
                    fm.welvilin.player.WelvilinMediaReceiver.createMediaButtonIntent(this, PlaybackStateCompat.ACTION_PAUSE, 1));
        } else {
            builder.addAction(android.R.drawable.ic_media_play, "Play",
                    fm.welvilin.player.WelvilinMediaReceiver.createMediaButtonIntent(this, PlaybackStateCompat.ACTION_PLAY, 1));
        }
        builder.addAction(android.R.drawable.ic_media_next, "Next",
                fm.welvilin.player.WelvilinMediaReceiver.createMediaButtonIntent(this, PlaybackStateCompat.ACTION_SKIP_TO_NEXT, 1));
        // The compact view shows actions 0, 1 and 2, which are previous, play or pause, and next,
        // in the order they were added.
        builder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                .setMediaSession(mediaSession.getSessionToken()).setShowActionsInCompactView(0, 1, 2));
        return builder.build();
    }

    /** Starts the listening record of the episode now playing (type 1: an episode by cid and eid). */
    public void startRecord(String eid) {
        // Returns early for a null ID, for the eid already being recorded, or when dependencies
        // are missing.
        if (eid == null || eid.equals(recordingEid) || listeningDataManager == null || mediaSessionComponents == null) {
            return;
        }
        Episode2 episode = mediaSessionComponents.player.getCurrentEpisode();
        // The session's media ID must match the player's current episode, so stale metadata from
        // an earlier episode starts no record.
        if (episode == null || !eid.equals(episode.getEid())) {
            return;
        }
        // Any record for another episode is closed first, so at most one record is open at a time.
        endRecord();
        recordingEid = eid;
        disposables.add(listeningDataManager.startRecordListeningData(1, episode.getCid(), eid)
                .subscribe(new StartRecordLogger(1, eid, episode.getCid()), StartRecordErrorLogger.INSTANCE));
    }

    /** Ends the running listening record, then uploads what was recorded. */
    public void endRecord() {
        if (recordingEid == null || listeningDataManager == null) {
            return;
        }
        // Cleared before the asynchronous end, so an immediate second call returns early and does
        // not end the same record twice.
        recordingEid = null;
        // The end result is logged and then turned into a further stream by
        // ListeningDataFlushTrigger; the completion of that stream is logged.
        disposables.add(listeningDataManager.endRecordListeningData()
                .doOnSuccess(EndRecordLogger.INSTANCE)
                .toObservable()
                .flatMap(new ListeningDataFlushTrigger(this))
                .subscribe(UploadCompleteLogger.INSTANCE, EndRecordErrorLogger.INSTANCE));
    }

    /** Logs an error of the service's streams. */
    static final class AppLoggerErrors implements io.reactivex.functions.Consumer<Throwable> {
        /**
         * One shared instance is the error handler of the focus, episode and widget-connection
         * subscriptions.
         */
        static final AppLoggerErrors INSTANCE = new AppLoggerErrors();

        @Override
        public void accept(Throwable throwable) {
            AppLogger.INSTANCE.warnWithThrowable(TAG, "media service stream error", throwable);
        }
    }
}
