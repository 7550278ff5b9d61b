/*
 * Runnable that ends a download session in DownloadMonitorService. It trims the tracked eIds to
 * those in the episodes' category 1, drops the foreground notification and shows a completion
 * notice with the remaining count. It then stops the detector and empties the tracked set.
 */
package k.a.a.a.a.d.ip.download;

import fm.welvilin.audio.radio.podcast.app.service.download.DownloadMonitorService;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.live.room.setup.broadcaster.CollectionUtils;

public final class EpisodeUpdateTask implements Runnable {
    public final DownloadMonitorService service;
    public final DownloadEpisodes episodes;
    
    public EpisodeUpdateTask(final DownloadMonitorService service, final DownloadEpisodes episodes) {
        this.service = service;
        this.episodes = episodes;
    }
    
    @Override
    public final void run() {
        final Iterable<EpisodeEntity> data = this.episodes.getData(1);
        final Collection<String> list = new ArrayList<String>(CollectionUtils.capacityOf(data, 10));
        final Iterator<EpisodeEntity> iterator = data.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next().getEId());
        }
        // retainAll keeps only the ids also found in category 1. For example, tracked {a, b, c}
        // with category 1 {a, c} leaves {a, c}, so the count is 2.
        this.service.downloadingEids.retainAll(list);
        DownloadMonitorService.removeForegroundNotification(this.service);
        // The size has to be read before clear() below. Doing it the other way round would always
        // report 0.
        this.service.setupCompletedNotification(this.service.downloadingEids.size());
        DownloadMonitorService.getDetector(this.service).stop();
        this.service.downloadingEids.clear();
    }
}
