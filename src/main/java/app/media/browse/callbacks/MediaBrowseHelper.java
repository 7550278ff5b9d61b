/*
 * Builds MediaBrowserCompat item lists for a media browser tree: episodes of a channel, downloaded
 * episodes, playlists and subscribed channels. Each list is answered through MediaResultCallback
 * with the episodes, or null for folder lists, plus the items. loadSubscribedEpisodes starts an
 * asynchronous fetch whose result reaches loadEpisodeBundle via EpisodeBundleConsumer. The other
 * load and send methods are targets of the small consumer classes beside it, which pass in data
 * already loaded. Episode items go through buildMetadata and then toMediaItem, and the downloaded
 * and channel lists stop at the remote value "aa_item_list_size".
 */
package app.media.browse.callbacks;

import android.content.res.Resources;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;

import app.cache.ContentCache;
import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;
import app.data.prefs.SyncStore;
import app.meditation.ui.MeditationHelper;
import app.store.reducers.RootStore;
import app.util.CommonHelpers;
import app.util2.DateTimeUtils;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.ChannelSetting;
import fm.welvilin.audio.radio.podcast.data.model.DownloadEpisode;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.EpisodeBundle;
import fm.welvilin.audio.radio.podcast.data.model.player.Playlist;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadConstant$DownloadOrder;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;
import fm.welvilin.audio.radio.podcast.ui.personal.SortType;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.WelviLinPlayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

public class MediaBrowseHelper {

    /**
     * Read for per-channel sort settings, keyed by parent id, and for the subscribed status used
     * when sorting channels.
     */
    public final RootStore channelSettings;
    public final DataManager dataManager;
    public final WelviLinPlayer player;
    public final ContentCache preferenceStore;
    public final SyncStore subscriptionStore;
    /**
     * Its remoteConfig field may be null; the item caps in loadDownloadedEpisodes and loadChannels
     * then become zero.
     */
    public final RemoteConfigRepository remoteConfig;
    public final ChannelHelper channelHelper;
    public final EpisodeHelper episodeHelper;
    public final StoreHelper storeHelper;
    /**
     * Collects the subscriptions made in loadSubscribedEpisodes, so disposing it cancels any fetch
     * still pending.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Source of the integer preferences "pref_download_order" and "pref_subscribed_sort".
     */
    public final AppPreferences downloadSettings;

    /**
     * MediaBrowseHelperFactory calls this constructor, passing the ten dependencies in this order.
     */
    @Inject
    public MediaBrowseHelper(RootStore channelSettings,
                             DataManager dataManager,
                             WelviLinPlayer player,
                             ContentCache preferenceStore,
                             SyncStore subscriptionStore,
                             EpisodeHelper episodeHelper,
                             AppPreferences downloadSettings,
                             RemoteConfigRepository remoteConfig,
                             ChannelHelper channelHelper,
                             StoreHelper storeHelper)
    {
        disposables = new io.reactivex.disposables.CompositeDisposable();

        this.channelSettings = channelSettings;
        this.dataManager = dataManager;
        this.player = player;
        this.preferenceStore = preferenceStore;
        this.subscriptionStore = subscriptionStore;

        this.downloadSettings = downloadSettings;

        this.remoteConfig = remoteConfig;

        this.channelHelper = channelHelper;
        this.episodeHelper = episodeHelper;
        this.storeHelper = storeHelper;
    }

    /**
     * Rebuilds the metadata with its description's media id written under METADATA_KEY_MEDIA_ID,
     * then wraps the new description as a playable item. parentId is not read. A null item, such
     * as buildMetadata returns for a null episode, throws NullPointerException.
     */
    public final MediaBrowserCompat.MediaItem toMediaItem(String parentId, MediaMetadataCompat item) {
        String mediaId = item.getDescription().getMediaId();
        item = new MediaMetadataCompat.Builder(item)
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
                .build();

        MediaDescriptionCompat description = item.getDescription();
        return new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
    }

    /**
     * Returns null for a null episode. Otherwise it fills id, URI, cover, title and duration from
     * the episode, and sets the album line according to parentId. A null parentId throws at
     * startsWith.
     */
    public MediaMetadataCompat buildMetadata(String parentId, Episode episode)
    {
        if (episode == null) return null;

        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, episode.getEid())
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, episode.getUrl())
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, episode.getCoverUrl())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, episode.getTitle())
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, episode.getDuration());
        // Example: "__BY_DOWNLOADED__" or "__BY_CUSTOM_PLAYLISTS__work" shows the channel title as
        // album, while a channel id as parent shows the short release date.
        if ("__BY_DOWNLOADED__".equals(parentId) || parentId.startsWith("__BY_CUSTOM_PLAYLISTS__"))
        {
            builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, episode.getChannel().getTitle());
        } else
        {
            builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, DateTimeUtils.formatShortDate(episode.getReleaseDate()));
        }
        return builder.build();
    }

    /**
     * Produces one item per episode in input order. It locks on this, like loadSubscribedEpisodes,
     * and a null episode in the list throws inside toMediaItem.
     */
    public final List<MediaBrowserCompat.MediaItem> toMediaItems(String parentId, List<Episode> episodes) {
        synchronized (this) {
            List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
            for (Episode episode : episodes) {
                mediaItems.add(toMediaItem(parentId, buildMetadata(parentId, episode)));
            }
            return mediaItems;
        }
    }

    /**
     * Looks up the channel's stored sort, using 0 when none exists and clamping negatives to 0 (a
     * stored -1 is sent as 0). It requests 0, 100 and "date" from DataManager on the io scheduler
     * and answers on the main thread through EpisodeBundleConsumer.
     */
    public void loadSubscribedEpisodes(String parentId, MediaResultCallback callback) {
        synchronized (this) {
            ChannelSetting setting = channelSettings.getChannelSettings()
                    .get(parentId);
            int type = 0;
            if (setting != null) {
                type = setting.getSort();
            }
            disposables.add(
                    dataManager.getChannelEpisodes(parentId, 0, 100, Math.max(type, 0),
                            "date")
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new EpisodeBundleConsumer(this, callback, parentId), error -> {
                                // the client is answered with no items, else it waits forever
                                ThrowableTraceConsumer.INSTANCE.accept(error);
                                callback.onResult(null, new ArrayList<>());
                            }));
        }
    }

    /**
     * Reads the download order, defaulting to ascending release time, and takes
     * episodes.getData(1, order). Each entity is wrapped as a DownloadEpisode and its item is
     * built alongside, so both lists stay the same length.
     */
    public void loadDownloadedEpisodes(String parentId, MediaResultCallback callback, DownloadEpisodes episodes) throws Exception {
        DownloadConstant$DownloadOrder order = DownloadConstant$DownloadOrder.Companion.fromValue(downloadSettings.getInt("pref_download_order", DownloadConstant$DownloadOrder.RELEASE_TIME_ACS.value));
        int shift = 6 << 1;
        List<EpisodeEntity> downloadedEpisodes = episodes.getData(1, order);
        List<Episode> episodeList = new ArrayList<>();
        List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
        for (EpisodeEntity episodeEntity : downloadedEpisodes) {
            DownloadEpisode episode = new DownloadEpisode(episodeEntity);
            episodeList.add(episode);
            mediaItems.add(toMediaItem(parentId, buildMetadata(parentId, episode)));
            // stop once the remotely configured item limit is exceeded
            long size = episodeList.size();
            com.google.firebase.remoteconfig.FirebaseRemoteConfig config = remoteConfig.remoteConfig;
            // Worked case: with a limit of 50, the 51st episode makes the size 51, which exceeds
            // 50, so it is removed and 50 remain. With no config the limit is 0, so the first
            // addition is removed and both lists end up empty.
            if (size > (config != null ? config.getLong("aa_item_list_size") : 0L)) {
                // that extra episode and item are taken back out, so the lists end at the limit
                episodeList.remove(episodeList.size() - 1);
                mediaItems.remove(mediaItems.size() - 1);
                break;
            }
        }
        // blockingGet holds the calling thread until fetchEpisodeSingles completes. The items were
        // built from the wrapped DownloadEpisode objects before this step, not from the fetched
        // results.
        callback.onResult((List) episodeHelper.fetchEpisodeSingles(episodeList).toList().blockingGet(), mediaItems);
    }

    /**
     * Walks ids in their given order, keeping only loaded ones and swapping each for its episode:
     * ids [a, b, c] with only a and c loaded give [A, C]. The source is an in-memory list, and no
     * item cap applies.
     */
    public void sendLoadedEpisodes(List ids, String parentId, MediaResultCallback callback, LoadedEpisodes episodes) throws Exception {
        List episodeList = (List) Observable.fromIterable(ids)
                .filter(new ContainsEpisodePredicate(episodes))
                .map(new EpisodeLookupFunction(episodes))
                .toList()
                .blockingGet();
        callback.onResult(episodeList, toMediaItems(parentId, episodeList));
    }

    /**
     * Builds one browsable folder per name from getSortedPlaylistNames, in that order. The media
     * id is parentId plus the name: a parent of "__BY_CUSTOM_PLAYLISTS__" and the name "work" give
     * "__BY_CUSTOM_PLAYLISTS__work", which buildMetadata matches by prefix.
     */
    public void loadPlaylists(MediaResultCallback callback, String parentId, Resources resources, Playlist playlist) throws Exception {
        List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
        for (String key : (ArrayList<String>) (ArrayList) storeHelper.getSortedPlaylistNames()) {
            String value;
            // The "_default" playlist takes its title from a string resource; other names are
            // shown as stored.
            if ("_default".equals(key))
            {
                value = resources.getString(R.string.ib);
            } else value = key;
            String id = parentId + key;
            int count = playlist.getEids(key)
                    .size();
            // The count is passed both to choose the plural form and as its format argument, so 3
            // episodes pick the "other" form filled with 3.
            String subtitle = resources.getQuantityString(R.plurals.h, count, count);

            MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                    .setMediaId(id)
                    .setTitle(value)
                    .setSubtitle(subtitle)
                    .build();
            MediaBrowserCompat.MediaItem item = new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
            mediaItems.add(item);
        }
        // Episodes are null because these are folders, not playable entries. This list is not
        // capped.
        callback.onResult(null, mediaItems);
    }

    /**
     * Sorts all loaded channels by subscribed status and the "pref_subscribed_sort" preference
     * (default 0), then makes one browsable item per channel. The sort runs even when callback is
     * null.
     */
    public void loadChannels(MediaResultCallback callback, String parentId, Resources resources, LoadedChannels channels) throws Exception {
        Collection channelList = MeditationHelper.sortChannels(new ArrayList<>(channels.values()),
                channelSettings.getSubscribedStatus(),
                SortType.translate(downloadSettings.getInt("pref_subscribed_sort", 0)));
        if (callback != null) {
            List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
            for (Channel channel : (Collection<Channel>) channelList) {
                String title = channel.getTitle();
                // A channel's media id is parentId followed immediately by its cid.
                String id = new StringBuilder(parentId)
                        .append(channel.getCid())
                        .toString();

                // A null or empty small cover becomes "", which Uri.parse turns into an empty Uri
                // rather than null.
                String coverUrl = (channel.getSmallCoverUrl() != null && !TextUtils.isEmpty(channel.getSmallCoverUrl()))
                        ? channel.getSmallCoverUrl()
                        : "";

                MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                        .setMediaId(id)
                        .setTitle(title)
                        .setSubtitle(channel.getAuthor()).setIconUri(android.net.Uri.parse(coverUrl)).build();
                MediaBrowserCompat.MediaItem item = new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
                mediaItems.add(item);
                // stop once the remotely configured item limit is exceeded
                long size = mediaItems.size();
                com.google.firebase.remoteconfig.FirebaseRemoteConfig config = remoteConfig.remoteConfig;
                // Worked case: with a limit of 20 and 30 channels, the 21st is added, found to
                // exceed 20, removed, and the loop stops with 20 items.
                if (size > (config != null ? config.getLong("aa_item_list_size") : 0L)) {
                    // that extra channel is taken back out, so the list ends at the limit
                    mediaItems.remove(mediaItems.size() - 1);
                    break;
                }
            }
            callback.onResult(null, mediaItems);
        }
    }

    public void loadEpisodeBundle(MediaResultCallback callback, String parentId, EpisodeBundle bundle) throws Exception {
        bundle.getEpisodeCount();
        // The bundle's episodes are refreshed through fetchEpisodeSingles, with the thread blocked
        // until the list is complete, and then delivered with their items. No item cap applies
        // here.
        List<Episode> episodeBundleList = bundle.getEpisodeList();

        List<Episode> episodeList = (List) episodeHelper.fetchEpisodeSingles(episodeBundleList).toList().blockingGet();
        callback.onResult(episodeList, toMediaItems(parentId, episodeList));
    }

    /**
     * episodes is null for folder lists such as playlists and channels, and also on a failed
     * subscribed-episode load, where mediaItems is empty.
     */
    public interface MediaResultCallback {

        void onResult(List<Episode> episodes, List<MediaBrowserCompat.MediaItem> mediaItems);
    }
}
