/*
 * Keeps a bound service in step with the download queue. MonitorBinder hands each loaded
 * DownloadEpisodes to onEpisodes, which posts a restore or update task onto the service's
 * main-thread handler. Those tasks and the Detector's ticks all run on that one handler. The
 * static helpers take the service as an argument and share its foreground flag, so each foreground
 * start is paired with one stop. Two notification ids keep the ongoing progress notice apart from
 * the completed one, which onEpisodesCleared cancels.
 */
package fm.welvilin.audio.radio.podcast.app.service.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import app.di.component.AppComponent;
import app.lifecycle.ComponentLocator;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;
import fm.welvilin.audiobook.radio.podcastz.R;
import k.a.a.a.a.d.ip.download.DownloadEpisodesListener;
import k.a.a.a.a.d.ip.download.EpisodeRestoreTask;
import k.a.a.a.a.d.ip.download.EpisodeUpdateTask;

/**
 * Watches the download queue while the app downloads: DownloadMonitorManager binds it and hands it
 * each new DownloadEpisodes. While episodes download (status 2) or wait (6) it stays in the
 * foreground with a progress notification; when they are done it posts the completed notification
 * (DownloadNotificationBuilder) with the count of those that finished.
 */
public class DownloadMonitorService extends Service {
    /**
     * The progress notice uses this id both in startForeground and in each Detector notify, so a
     * tick replaces the foreground notice instead of adding a second one.
     */
    public static final int PROGRESS_NOTIFY_ID = 2001;
    /**
     * A separate id, so stopForeground(true) leaves the completed notice up;
     * setupCompletedNotification posts it and onEpisodesCleared removes it.
     */
    public static final int COMPLETED_NOTIFY_ID = 2002;
    /**
     * Channel for the progress notice, created in onCreate on API 26 and later only when it does
     * not exist yet.
     */
    public static final String CHANNEL_ID = "welvilin_download";

    /**
     * Stays null when no AppComponent is found at onCreate; setupCompletedNotification and each
     * Detector tick check for null before using it.
     */
    @Inject
    public DownloadNotificationBuilder notificationBuilder;
    /**
     * onEpisodes posts an update task only while this set holds ids; the LinkedHashSet keeps
     * insertion order.
     */
    public final Set<String> downloadingEids = new LinkedHashSet<>();
    /**
     * Read afresh by every Detector tick, so a new value shows on the next refresh.
     */
    public DownloadEpisodes currentDownloadEpisodes;
    /**
     * Bound to the main looper, so posted tasks and Detector ticks run one at a time on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Detector detector = new Detector(this);
    private final MonitorBinder binder = new MonitorBinder();
    /**
     * Set by setupForegroundNotification and cleared by removeForegroundNotification, so
     * stopForeground runs at most once for each startForeground.
     */
    private boolean foreground;

    @Override
    public void onCreate() {
        super.onCreate();
        // With no component, injection is skipped and notificationBuilder stays null.
        AppComponent component = ComponentLocator.getComponent();
        if (component != null) {
            component.inject(this);
        }
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The && short-circuit keeps getNotificationChannel from being called below API 26, where
        // it does not exist.
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Downloads", NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Stopping the Detector first drops any tick still queued on the handler, so none runs
        // after the service is gone.
        detector.stop();
        super.onDestroy();
    }

    public Handler getHandler() {
        return handler;
    }

    /** The progress notification for the episodes that download or wait, or null when none do. */
    public static Notification buildNotification(DownloadMonitorService service, DownloadNotificationBuilder builder, DownloadEpisodes episodes) {
        // Status 2 rows give the title and count; status 6 rows only add to the count. Example: 2
        // running and 3 waiting give the first running title and the plural text for 5, while 0
        // running and 1 waiting use the app name as the title.
        List<EpisodeEntity> running = episodes.getData(2);
        int waiting = episodes.count(6);
        if (running.isEmpty() && waiting == 0) {
            return null;
        }
        String title = running.isEmpty() ? service.getString(R.string.app_name) : running.get(0).getTitle();
        // Indeterminate progress (0, 0, true), ongoing, and alert only once, so the refresh every
        // second updates it without new sound or vibration.
        return new NotificationCompat.Builder(service, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(service.getResources().getQuantityString(R.plurals.download_monitor_running,
                        running.size() + waiting, running.size() + waiting))
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setProgress(0, 0, true)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build();
    }

    public static void setupForegroundNotification(DownloadMonitorService service, Notification notification) {
        service.startForeground(PROGRESS_NOTIFY_ID, notification);
        service.foreground = true;
    }

    public static void removeForegroundNotification(DownloadMonitorService service) {
        if (service.foreground) {
            service.stopForeground(true);
            service.foreground = false;
        }
    }

    public static Detector getDetector(DownloadMonitorService service) {
        return service.detector;
    }

    /** Posts how many downloads finished; nothing for none. */
    public void setupCompletedNotification(int count) {
        Notification notification = notificationBuilder == null ? null : notificationBuilder.buildCompletedNotification(count);
        if (notification != null) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(COMPLETED_NOTIFY_ID, notification);
        }
    }

    void onEpisodes(DownloadEpisodes episodes) {
        // Any pending or downloading episode triggers a restore from the full list. Otherwise an
        // update is posted only if ids are still tracked, so an idle queue with nothing tracked
        // posts no task.
        if (episodes.hasPendingOrDownloading()) {
            handler.post(new EpisodeRestoreTask(this, episodes.getAllEpisodes()));
        } else if (!downloadingEids.isEmpty()) {
            handler.post(new EpisodeUpdateTask(this, episodes));
        }
    }

    /** While started, refreshes the progress notification from the latest episodes every second. */
    public static final class Detector {
        public final DownloadMonitorService service;
        /**
         * Checked at the start of each tick; while it is false a tick returns at once and does not
         * reschedule.
         */
        public final AtomicBoolean started = new AtomicBoolean(false);
        public final Runnable detectRunnable;

        Detector(DownloadMonitorService service) {
            this.service = service;
            this.detectRunnable = new Runnable() {
                @Override
                public void run() {
                    DownloadEpisodes episodes = service.currentDownloadEpisodes;
                    // Any early return here skips the postDelayed below and so ends the loop. A
                    // null notice, with nothing running or waiting, does not end it, and polling
                    // goes on.
                    if (!started.get() || episodes == null || service.notificationBuilder == null) {
                        return;
                    }
                    Notification notification = buildNotification(service, service.notificationBuilder, episodes);
                    if (notification != null) {
                        ((NotificationManager) service.getSystemService(NOTIFICATION_SERVICE)).notify(PROGRESS_NOTIFY_ID, notification);
                    }
                    // Reposts the same runnable, giving one refresh per second until an early
                    // return or stop().
                    service.handler.postDelayed(this, 1000L);
                }
            };
        }

        public void stop() {
            started.set(false);
            // Removes the queued tick as well as clearing the flag, so no tick is left waiting on
            // the handler.
            service.handler.removeCallbacks(detectRunnable);
        }
    }

    /** What DownloadMonitorManager gets when it binds. */
    public final class MonitorBinder extends Binder implements DownloadEpisodesListener {
        /**
         * An inner class, so it calls the enclosing service's onEpisodes and getSystemService
         * directly.
         */
        @Override
        public void onEpisodesLoaded(DownloadEpisodes episodes) {
            onEpisodes(episodes);
        }

        @Override
        public void onEpisodesCleared() {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(COMPLETED_NOTIFY_ID);
        }
    }
}
