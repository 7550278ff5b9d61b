/*
 * Finishes a Wear browse request: a non-null episode list replaces the Wear list in EpisodeSource,
 * which onPrepareFromMediaId searches for ids starting with "wear_", and the media items are sent
 * back through the pending Result.
 */
package app.media.preparer;

import android.support.v4.media.MediaBrowserCompat;

import androidx.media.MediaBrowserServiceCompat;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.player.preparer.EpisodeSource;

import java.util.List;

import k.a.a.a.a.browse.MediaBrowseHelper;
import app.player.util.AppLogger;

public final class WearChildrenCallback implements MediaBrowseHelper.ResultCallback {

    public final EpisodeSource episodeSource;
    public final MediaBrowserServiceCompat.Result result;

    public WearChildrenCallback(EpisodeSource episodeSource, MediaBrowserServiceCompat.Result result) {
        this.episodeSource = episodeSource;
        this.result = result;
    }

    @Override
    public final void onResult(List<Episode> episodeList, List<MediaBrowserCompat.MediaItem> mediaItemList) {
        AppLogger.INSTANCE.debug("EpisodeSource", "onLoadChildren wear mediaItemList size " + (mediaItemList != null ? Integer.valueOf(mediaItemList.size()) : "null"), true);
        // A null episode list leaves the previous Wear list untouched, so later play requests
        // still use it.
        if (episodeList != null) {
            episodeSource.getWearCurrentEpisodeList().clear();
            episodeSource.getWearCurrentEpisodeList().addAll(episodeList);
        }
        result.sendResult(mediaItemList);
    }
}
