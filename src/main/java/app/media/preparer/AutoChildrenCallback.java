/*
 * Finishes an Android Auto browse request: when the loaded children arrive, it stores the episodes
 * as the current Auto list in the shared EpisodeSource and sends the media items back through the
 * pending Result. MediaPreparer.onPrepareFromMediaId later looks up the chosen episode in that
 * same list, so the list must be filled before a play request for those items can work. For
 * subscription ids, the channel setting of the first stored episode decides whether the items are
 * sent in reverse order.
 */
package app.media.preparer;

import android.support.v4.media.MediaBrowserCompat;

import androidx.media.MediaBrowserServiceCompat;

import fm.welvilin.audio.radio.podcast.data.model.ChannelSetting;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.player.preparer.EpisodeSource;

import java.util.HashMap;
import java.util.List;

import app.media.browse.callbacks.MediaBrowseHelper;
import app.live.room.setup.broadcaster.CollectionUtils;
import app.player.util.AppLogger;

import kotlin.text.StringsKt;

public final class AutoChildrenCallback implements MediaBrowseHelper.MediaResultCallback {

    public final EpisodeSource episodeSource;
    public final String mediaId;
    public final MediaBrowserServiceCompat.Result result;

    /**
     * str is the parent media id of the browse request; a null id skips the subscription check
     * below.
     */
    public AutoChildrenCallback(EpisodeSource episodeSource, String str, MediaBrowserServiceCompat.Result result) {
        this.episodeSource = episodeSource;
        this.mediaId = str;
        this.result = result;
    }

    @Override
    public final void onResult(List<Episode> episodeList, List<MediaBrowserCompat.MediaItem> mediaItemList) {
        AppLogger.INSTANCE.debug("EpisodeSource", "onLoadChildren auto mediaItemList size " + (mediaItemList != null ? Integer.valueOf(mediaItemList.size()) : "null"), true);
        // A null episodeList leaves the previous Auto list in place, and the subscription check
        // below then runs on that older list.
        if (episodeList != null) {
            this.episodeSource.getAutoCurrentEpisodeList().clear();
            this.episodeSource.getAutoCurrentEpisodeList().addAll(episodeList);
        }
        String str = this.mediaId;
        if (str != null && StringsKt.startsWith(str, "__BY_SUBSCRIPTIONS__", false) && !this.episodeSource.getAutoCurrentEpisodeList().isEmpty()) {

            HashMap<String, ChannelSetting> channelSettingMap = this.episodeSource.rootStore.getChannelSettings();
            Episode firstEpisode = this.episodeSource.getAutoCurrentEpisodeList().get(0);
            String cid = firstEpisode != null ? firstEpisode.getCid() : null;
            boolean m_cid;

            // With no settings map, or with a null or blank channel id on the first episode, there
            // is no setting to consult and the items go out in their loaded order.
            if (channelSettingMap == null || cid == null || StringsKt.isBlank((CharSequence) cid)) {
                m_cid = true;
            } else {
                m_cid = false;
            }
            // Channels with play order 1 list their items the other way round.
            if (!m_cid) {
                ChannelSetting channelSetting = channelSettingMap.get(cid);
                if (channelSetting != null && channelSetting.getPlayOrder() == 1) {
                    // Only the media items are reversed; the stored episode list keeps its order,
                    // and playback finds the chosen episode in it by id.
                    CollectionUtils.reverse(mediaItemList);
                }
            }
        }
        this.result.sendResult(mediaItemList);
    }
}
