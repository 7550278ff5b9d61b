/*
 * Turns podcast channels and episodes into MediaBrowserCompat items for the Waze media browser.
 * loadChannels sorts the loaded channels by the user's subscribed sort preference and converts
 * each through convertChannelToMediaMetadata and toMediaItem. It caps the list with a
 * remote-config size and hands the items to a ChannelLoadListener. toMediaItems does the same per
 * episode through toMetadata. Every media id starts with "waze_", and channel ids also include the
 * caller's prefix.
 */
package k.a.a.a.a.waze;

import android.content.res.Resources;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import app.config.remote.RemoteConfigRepository;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import app.core.ui.AppPreferences;
import app.store.reducers.RootStore;
import app.cache.ContentCache;
import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import app.data.prefs.SyncStore;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import app.meditation.ui.MeditationHelper;
import fm.welvilin.audio.radio.podcast.ui.personal.SortType;
import app.util2.DateTimeUtils;
import fm.welvilin.player.WelviLinPlayer;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class WazeBrowserHelper {

    public final RootStore settings;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final RemoteConfigRepository configHolder;
    public final ChannelHelper channelHelper;
    public final WelviLinPlayer player;
    public final AppPreferences preferenceStore;

    /**
     * Receives one result per loadChannels call; the channel path passes null for filteredEpisodes
     * and fills only mediaItems.
     */
    public interface ChannelLoadListener {
        void onResult(List<Episode> filteredEpisodes, List<MediaBrowserCompat.MediaItem> mediaItems);
    }

    @Inject
    public WazeBrowserHelper(RootStore settings, DataManager dataManager, ContentCache channelRepository,
                      SyncStore downloadHelper, EpisodeHelper episodeHelper, AppPreferences preferenceStore,
                      RemoteConfigRepository configHolder, ChannelHelper channelHelper, WelviLinPlayer player) {
        this.settings = settings;

        this.preferenceStore = preferenceStore;
        this.configHolder = configHolder;
        this.channelHelper = channelHelper;
        this.player = player;
    }

    /**
     * Copies the description's media id back into METADATA_KEY_MEDIA_ID and marks the item
     * FLAG_PLAYABLE only, for channels as well as episodes; metadata must be non-null.
     */
    public final MediaBrowserCompat.MediaItem toMediaItem(String parentId, MediaMetadataCompat metadata) {
        String mediadId = metadata.getDescription().getMediaId();
        metadata = new MediaMetadataCompat.Builder(metadata)
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediadId)
                .build();

        return new MediaBrowserCompat.MediaItem(metadata.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
    }

    /**
     * A null episode yields null; otherwise an eid of 42 gives the media id "waze_42".
     */
    public MediaMetadataCompat toMetadata(String parentId, Episode episode) {
        if(episode==null){
            return null;
        }
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "waze_" + episode.getEid())
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, episode.getUrl())
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, episode.getCoverUrl())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, episode.getTitle())
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, episode.getDuration());

        // For the downloaded, custom playlist and next-up parents the album line shows the channel
        // title; any other parent shows the release date formatted by
        // DateTimeUtils.formatShortDate.
        if(!"__WELVILIN_WAZE_BY_DOWNLOADED__".equals(parentId)
                && !"__WELVILIN_WAZE_BY_CUSTOM_PLAYLIST__".equals(parentId)
                && !"__WELVILIN_WAZE_BY_CUSTOM_NEXTUP__".equals(parentId)) {
            builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, DateTimeUtils.formatShortDate(episode.getReleaseDate()));
        }else{
            builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, episode.getChannel().getTitle());
        }

        return builder.build();
    }

    public final List<MediaBrowserCompat.MediaItem> toMediaItems(String parentId, List<Episode> episodes) {
        List<MediaBrowserCompat.MediaItem> list = new ArrayList<>();
        // Built under the helper's lock, one item per episode in list order. An empty list yields
        // an empty result, and entries must be non-null because toMediaItem reads the metadata.
        synchronized ( this) {
            for (Episode episode : episodes) {
                MediaMetadataCompat mediaMetadata = toMetadata(parentId, episode);
                list.add(toMediaItem(parentId, mediaMetadata));
            }
        }
        return list;
    }

    public void loadChannels(final ChannelLoadListener callback, final String mediaIdPrefix, final Resources resources,
                      final LoadedChannels channels) throws Exception {
        // Sorts a copy of the loaded channels by subscribed status and the "pref_subscribed_sort"
        // preference, 0 when unset, mapped through SortType.translate.
        Collection<Channel> list = MeditationHelper.sortChannels(new ArrayList<Channel>(channels.values()),
                settings.getSubscribedStatus(),
                SortType.translate(preferenceStore.getInt("pref_subscribed_sort", 0)));

        // With a null callback the channels are still sorted, but no items are built.
        if (callback != null) {
            List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
            for (Channel channel : list) {
                MediaMetadataCompat mediaMetadata = convertChannelToMediaMetadata(channel, mediaIdPrefix);
                mediaItems.add(toMediaItem(mediaIdPrefix, mediaMetadata));
                // without remote config the limit is 0
                com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = configHolder.remoteConfig;
                // The limit is reread from remote config after every add.
                long itemSize = remoteConfig != null ? remoteConfig.getLong("aa_item_list_size") : 0L;
                // With a limit of 2 over channels A, B, C, the size reaches 3 after C, so C is
                // removed and the loop stops, delivering A and B; a negative limit delivers none.
                if (mediaItems.size() > itemSize) {
                    // That extra item is taken back out, so the list ends at the limit: none for
                    // 0, 20 for 20.
                    mediaItems.remove(mediaItems.size() - 1);
                    break;
                }
            }
            callback.onResult(null, mediaItems);
        }
    }

    private MediaMetadataCompat convertChannelToMediaMetadata(Channel channel, String mediaIdPrefix) {
        if (channel == null) {
            return null;
        }
        String title = channel.getTitle();
        // A prefix "p/" and cid 7 give the final media id "waze_p/7".
        String mediaId = mediaIdPrefix + channel.getCid();
        String coverUrl = "";
        // A null or empty cover URL becomes the empty string.
        if (channel.getCoverUrl() != null && !TextUtils.isEmpty(channel.getCoverUrl())) {
            coverUrl = channel.getCoverUrl();
        }

        return new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "waze_" + mediaId)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, coverUrl)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                .build();
    }

}
