/*
 * Runnable that restores DownloadMonitorService's download state from a collection of episodes. It
 * loads the collection into a fresh DownloadEpisodes, gathers the eIds of the entries returned by
 * getData(2) and adds them to the service's downloadingEids. It then publishes the set as
 * currentDownloadEpisodes, shows a foreground notification when one is built and starts the
 * service's detector. The service's notificationBuilder must be set before run is called.
 */
package k.a.a.a.a.d.ip.download;

import android.app.Notification;

import fm.welvilin.audio.radio.podcast.app.service.download.DownloadMonitorService;
import fm.welvilin.audio.radio.podcast.app.service.download.DownloadNotificationBuilder;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.live.room.setup.broadcaster.CollectionUtils;
import download.rx.AppLogger;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeRestoreTask implements Runnable {
    public final DownloadMonitorService service;
    public final Collection collection;
    
    public EpisodeRestoreTask(final DownloadMonitorService service, final Collection collection) {
        this.service = service;
        this.collection = collection;
    }
    
    @Override
    public final void run() {
        final DownloadEpisodes episodes = new DownloadEpisodes();
        episodes.putAll(this.collection);
        // Only the entries returned for category 2 supply eIds. Entries from the other categories
        // in the collection are stored in currentDownloadEpisodes but are not tracked as
        // downloading.
        final Iterable<EpisodeEntity> data = episodes.getData(2);
        final List<String> list = new ArrayList<String>(CollectionUtils.capacityOf(data, 10));
        final Iterator<EpisodeEntity> iterator = data.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next().getEId());
        }
        // The eIds are added to the set rather than replacing it, so ids from an earlier restore
        // stay until EpisodeUpdateTask prunes or clears them.
        this.service.downloadingEids.addAll(list);
        this.service.currentDownloadEpisodes = episodes;
        final DownloadNotificationBuilder notificationBuilder = this.service.notificationBuilder;
        // A null builder throws UninitializedPropertyAccessException, and that happens after
        // downloadingEids and currentDownloadEpisodes have already been updated.
        if (notificationBuilder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationBuilder");
            throw null;
        }
        final Notification streams = DownloadMonitorService.buildNotification(this.service, notificationBuilder, episodes);
        // When buildNotification returns null, the service is not moved to the foreground, but the
        // detector below is still started.
        if (streams != null) {
            DownloadMonitorService.setupForegroundNotification(this.service, streams);
        }
        // Start the detector only once, then schedule its first check
        final DownloadMonitorService.Detector detector = DownloadMonitorService.getDetector(this.service);
        if (detector.started.compareAndSet(false, true)) {
            // Removing pending callbacks before posting leaves at most one scheduled detect run,
            // which fires 500 ms later.
            detector.service.getHandler().removeCallbacks(detector.detectRunnable);
            detector.service.getHandler().postDelayed(detector.detectRunnable, 500L);
            AppLogger.instance.debug("DownloadMonitorService", "start detect!");
        }
    }
}
