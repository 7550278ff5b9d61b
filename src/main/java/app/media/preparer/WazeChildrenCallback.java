/*
 * Finishes a Waze browse request by caching what was loaded in EpisodeSource, keyed by the parent
 * media id, and sending the media items back through the pending Result. Episode results go to the
 * episode map, which onPrepareFromMediaId reads for custom next-up ids; results with items but no
 * episodes go to the channel map.
 */
package app.media.preparer;

import android.support.v4.media.MediaBrowserCompat;

import androidx.media.MediaBrowserServiceCompat;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.player.preparer.EpisodeSource;

import java.util.List;
import java.util.Map;

import k.a.a.a.a.waze.WazeBrowserHelper;
import app.player.util.AppLogger;

public final class WazeChildrenCallback implements WazeBrowserHelper.ChannelLoadListener {

    public final EpisodeSource episodeSource;
    public final String mediaId;
    public final MediaBrowserServiceCompat.Result result;

    public WazeChildrenCallback(EpisodeSource episodeSource, String str, MediaBrowserServiceCompat.Result result) {
        this.episodeSource = episodeSource;
        this.mediaId = str;
        this.result = result;
    }

    @Override
    public final void onResult(List<Episode> episodeList, List<MediaBrowserCompat.MediaItem> mediaItemList) {
        AppLogger.INSTANCE.debug("EpisodeSource", "onLoadChildren waze episodeList size " + (episodeList != null ? Integer.valueOf(episodeList.size()) : "null"), true);
        // When both lists are null nothing is cached and null is sent as the result; an existing
        // entry for the same id is replaced.
        if (episodeList != null) {
            Map wazeEpisodeList = (Map) this.episodeSource.wazeEpisodeList.getValue();
            wazeEpisodeList.put(this.mediaId, episodeList);
        } else if (mediaItemList != null) {
            Map wazeChannelList = (Map) this.episodeSource.wazeChannelList.getValue();
            wazeChannelList.put(this.mediaId, mediaItemList);
        }
        this.result.sendResult(mediaItemList);
    }
}
