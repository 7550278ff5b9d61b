/*
 * Turns podcast episodes, downloads and channel lists into MediaBrowserCompat items and hands each
 * result to a ResultCallback as two lists: the episodes, or null for channel listings, and the
 * items. Data arrives through RxJava: loadChannels subscribes to DataManager, and its success
 * consumer routes the bundle into sendEpisodes, while the small consumer classes in this package
 * forward other emitted values into the send methods, loadDownloads or onEpisodesLoaded. Channels
 * become browsable items whose id is the parent id plus the channel id, and episodes become
 * playable items with ids prefixed wear_. Channel and download lists are capped by the remote
 * value aa_item_list_size, and episode lists are not.
 */
package k.a.a.a.a.browse;

import android.content.res.Resources;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;

import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;
import app.store.reducers.RootStore;
import app.cache.ContentCache;
import app.data.prefs.SyncStore;
import app.meditation.ui.MeditationHelper;
import app.util2.DateTimeUtils;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.CategoryChannelBundle;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.ChannelSetting;
import fm.welvilin.audio.radio.podcast.data.model.DownloadEpisode;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.EpisodeBundle;
import fm.welvilin.audio.radio.podcast.data.model.search.SearchChannelRecommendBundle;
import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadConstant$DownloadOrder;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;
import fm.welvilin.audio.radio.podcast.ui.personal.SortType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

public class MediaBrowseHelper {
    public final ChannelHelper channelHelper;
    public final ContentCache channelRepo;
    public final DataManager dataManager;
    public final EpisodeHelper episodeHelper;
    /**
     * Holds the ints stored under pref_download_order and pref_subscribed_sort, read with defaults
     * of ascending release time and 0.
     */
    public final AppPreferences prefs;
    /**
     * Its remoteConfig field may be null, and the list caps then read as 0.
     */
    public final RemoteConfigRepository remoteConfig;
    public final SyncStore playlistStore;
    /**
     * Created empty per helper; each loadChannels request is added here so that all of them can be
     * disposed together.
     */
    public final io.reactivex.disposables.CompositeDisposable subscriptions;
    /**
     * Supplies per-channel settings keyed by channel id, and the subscription status used when
     * sorting subscribed channels.
     */
    public final RootStore settingsStore;

    /**
     * Each answer carries episodes plus media items; channel listings pass null episodes, and in
     * onEpisodesLoaded and sendEpisodes both lists are built from the same episodes in the same
     * order.
     */
    public interface ResultCallback {
        void onResult(List<Episode> list, List<MediaBrowserCompat.MediaItem> list2);
    }

    @Inject
    public MediaBrowseHelper(RootStore settingsStore, DataManager dataManager, ContentCache channelRepo, SyncStore playlistStore, EpisodeHelper episodeHelper, AppPreferences appPreferences, RemoteConfigRepository remoteConfigRepository, ChannelHelper channelHelper) {
        this.settingsStore = settingsStore;
        this.dataManager = dataManager;
        this.channelRepo = channelRepo;
        this.playlistStore = playlistStore;
        this.subscriptions = new io.reactivex.disposables.CompositeDisposable();
        this.prefs = appPreferences;
        this.remoteConfig = remoteConfigRepository;
        this.channelHelper = channelHelper;
        this.episodeHelper = episodeHelper;
    }

    /**
     * Returns a playable item (flag 2) built from the metadata's description, writing the
     * description's media id back under MEDIA_ID first. Metadata must be non-null, because
     * getDescription is called on it at once.
     */
    public final MediaBrowserCompat.MediaItem toMediaItem(String str, MediaMetadataCompat mediaMetadataCompat) {
        String string = mediaMetadataCompat.getDescription().getMediaId();
        android.support.v4.media.MediaMetadataCompat.Builder builder = new android.support.v4.media.MediaMetadataCompat.Builder(mediaMetadataCompat);
        builder.putString("android.media.metadata.MEDIA_ID", string);
        return new MediaBrowserCompat.MediaItem(builder.build().getDescription(), 2);
    }

    /**
     * Returns null for a null episode; otherwise it sets the id to wear_ plus the episode id,
     * along with the URI, cover, title and duration. An episode with id 42, for example, gets
     * media id wear_42.
     */
    public MediaMetadataCompat buildMetadata(String str, Episode episode) {
        if (episode == null) {
            return null;
        }
        MediaMetadataCompat.Builder a = new MediaMetadataCompat.Builder().putString("android.media.metadata.MEDIA_ID", new StringBuilder("wear_").append(episode.getEid()).toString()).putString("android.media.metadata.MEDIA_URI", episode.getUrl()).putString("android.media.metadata.DISPLAY_ICON_URI", episode.getCoverUrl()).putString("android.media.metadata.TITLE", episode.getTitle()).putLong("android.media.metadata.DURATION", episode.getDuration());
        // Under the downloaded and custom playlist parent ids the album line names the episode's
        // channel; under any other parent it holds the release date formatted by formatShortDate.
        if ("__WELVILIN_WEARABLE_BY_DOWNLOADED__".equals(str) || "__WELVILIN_WEARABLE_BY_CUSTOM_PLAYLIST__".equals(str)) {
            a.putString("android.media.metadata.ALBUM", episode.getChannel().getTitle());
        } else {
            a.putString("android.media.metadata.ALBUM", DateTimeUtils.formatShortDate(episode.getReleaseDate()));
        }
        return a.build();
    }

    /**
     * Builds one browsable item (flag 1) per channel, in iteration order, titled by the channel
     * and subtitled by its author, and stops at the remote list cap.
     */
    public List toChannelItems(String str, Collection collection) {
        List arrayList = new ArrayList();
        for (Channel channel : (Collection<Channel>) collection) {
            String title = channel.getTitle();
            String cid = channel.getCid();
            // A parent id p_ and a channel id 7, for example, give the child id p_7.
            String toString = new StringBuilder(str).append(cid).toString();
            MediaDescriptionCompat.Builder mediaId = new MediaDescriptionCompat.Builder().setMediaId(toString);
            mediaId.setTitle(title);
            mediaId.setSubtitle(channel.getAuthor());
            // A null or empty cover URL becomes an empty string, so Uri.parse always receives a
            // non-null value.
            String smallCoverUrl = (channel.getSmallCoverUrl() == null || TextUtils.isEmpty(channel.getSmallCoverUrl())) ? null : channel.getSmallCoverUrl();
            if (smallCoverUrl == null) {
                smallCoverUrl = "";
            }
            MediaDescriptionCompat buildMediaDescription = mediaId.setIconUri(android.net.Uri.parse(smallCoverUrl)).build();
            arrayList.add(new MediaBrowserCompat.MediaItem(buildMediaDescription, 1));
            // Stop once the list is larger than the remotely configured size (0 without a config)
            com.google.firebase.remoteconfig.FirebaseRemoteConfig config = this.remoteConfig.remoteConfig;
            if (((long) arrayList.size()) > (config != null ? config.getLong("aa_item_list_size") : 0L)) {
                // That extra item is taken back out, so the list ends at the limit itself (20
                // items for 20, none without a config).
                arrayList.remove(arrayList.size() - 1);
                break;
            }
        }
        return arrayList;
    }

    /**
     * Maps each episode through buildMetadata and toMediaItem in list order, with no size cap,
     * while holding the helper's lock.
     */
    public final synchronized List<MediaBrowserCompat.MediaItem> toMediaItems(String str, List<Episode> list) {
        List<MediaBrowserCompat.MediaItem> arrayList;
        arrayList = new ArrayList();
        for (Episode buildMetadata : list) {
            arrayList.add(toMediaItem(str, buildMetadata(str, buildMetadata)));
        }
        return arrayList;
    }

    /**
     * Reads the per-channel sort, which is 0 when no setting exists, and requests with 0 and 100.
     * The subscription is held in subscriptions. Errors go to ErrorLogger5 and the callback is
     * answered with no items (null episodes keep the cached list); were it not, the browser
     * client would wait for a result forever, as the callback was
     * then never called.
     */
    public void loadChannels(String str, ResultCallback resultCallback) {
        synchronized (this) {
            ChannelSetting channelSetting = this.settingsStore.getChannelSettings().get(str);
            int sort = channelSetting == null ? 0 : channelSetting.getSort();
            final ResultCallback callback = resultCallback;
            // The request runs on the io scheduler, and both handlers run on the Android main
            // thread; on success EpisodeBundleConsumer passes the bundle to sendEpisodes with this
            // callback and channel id.
            this.subscriptions.add(this.dataManager.getChannelEpisodes(str, 0, 100, sort, "date").subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new EpisodeBundleConsumer(this, resultCallback, str), new io.reactivex.functions.Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    ErrorLogger5.instance.accept(throwable);
                    callback.onResult(null, new ArrayList<MediaBrowserCompat.MediaItem>());
                }
            }));
        }
    }

    /**
     * Answers a downloads listing on the caller's thread, wrapping each stored entity as a
     * DownloadEpisode and keeping the episode list and the item list in step.
     */
    public void loadDownloads(String str, ResultCallback resultCallback, DownloadEpisodes downloadEpisodes) throws Exception {
        // Passes a one-element list holding 1 as getData's first argument; the order is
        // RELEASE_TIME_ACS when the preference is unset.
        List data = downloadEpisodes.getData(Arrays.asList(new Integer[]{Integer.valueOf(1)}), DownloadConstant$DownloadOrder.Companion.fromValue(this.prefs.getInt("pref_download_order", DownloadConstant$DownloadOrder.RELEASE_TIME_ACS.value)));
        List arrayList = new ArrayList();
        List arrayList2 = new ArrayList();
        Iterator it = data.iterator();
        while (it.hasNext()) {
            EpisodeEntity episodeEntity = (EpisodeEntity) it.next();
            Episode downloadEpisode = new DownloadEpisode(episodeEntity);
            arrayList.add(downloadEpisode);
            // Each item is built from the wrapped episode before the refresh below, so the items
            // do not reflect what fetchEpisodeSingles returns.
            arrayList2.add(toMediaItem(str, buildMetadata(str, downloadEpisode)));
            com.google.firebase.remoteconfig.FirebaseRemoteConfig config = this.remoteConfig.remoteConfig;
            if (((long) arrayList.size()) > (config != null ? config.getLong("aa_item_list_size") : 0L)) {
                // As in toChannelItems, that crossing entry is then taken back out of both lists,
                // so a limit of 20 ends with 20 episodes and 20 items.
                arrayList.remove(arrayList.size() - 1);
                arrayList2.remove(arrayList2.size() - 1);
                break;
            }
        }
        // blockingGet waits until fetchEpisodeSingles completes, so the callback receives the
        // refreshed episodes alongside the items built earlier.
        resultCallback.onResult((List) this.episodeHelper.fetchEpisodeSingles(arrayList).toList().blockingGet(), arrayList2);
    }

    /**
     * Resolves ids to loaded episodes in list order and drops ids missing from loadedEpisodes: ids
     * [a, b, c] with only a and c loaded give [episode a, episode c]. blockingGet makes the
     * pipeline synchronous, and the items come from the same filtered list.
     */
    public void onEpisodesLoaded(List list, String str, ResultCallback resultCallback, LoadedEpisodes loadedEpisodes) throws Exception {
        List flatMapIterable = (List) Observable.fromIterable(list).filter(new ContainsKeyFilter(loadedEpisodes)).map(new EpisodeLookup(loadedEpisodes)).toList().blockingGet();
        resultCallback.onResult(flatMapIterable, toMediaItems(str, flatMapIterable));
    }

    /**
     * Sends the bundle's channels as browsable items with null episodes; with a null callback no
     * items are built.
     */
    public void sendCategoryChannels(ResultCallback resultCallback, String str, Resources resources, CategoryChannelBundle categoryChannelBundle) throws Exception {
        if (resultCallback != null) {
            resultCallback.onResult(null, toChannelItems(str, categoryChannelBundle.getChannelList()));
        }
    }

    /**
     * Works as sendCategoryChannels does, using the search recommend list instead.
     */
    public void sendSearchChannels(ResultCallback resultCallback, String str, Resources resources, SearchChannelRecommendBundle searchChannelRecommendBundle) throws Exception {
        if (resultCallback != null) {
            resultCallback.onResult(null, toChannelItems(str, searchChannelRecommendBundle.getRecommendList()));
        }
    }

    public void sendSubscribedChannels(ResultCallback resultCallback, String str, Resources resources, LoadedChannels loadedChannels) throws Exception {
        // Copies the loaded channels into a list and sorts it by subscription status and by the
        // sort type stored under pref_subscribed_sort, which defaults to 0.
        List sortChannels = MeditationHelper.sortChannels(new ArrayList(loadedChannels.values()), this.settingsStore.getSubscribedStatus(), SortType.translate(this.prefs.getInt("pref_subscribed_sort", 0)));
        if (resultCallback != null) {
            resultCallback.onResult(null, toChannelItems(str, sortChannels));
        }
    }

    /**
     * Requires a non-null callback. The bundle's episodes are refreshed through
     * fetchEpisodeSingles, blocking until that completes, and are sent with no size cap.
     */
    public void sendEpisodes(ResultCallback resultCallback, String str, EpisodeBundle episodeBundle) throws Exception {
        episodeBundle.getEpisodeCount();
        List episodeList = episodeBundle.getEpisodeList();
        episodeList = (List) this.episodeHelper.fetchEpisodeSingles(episodeList).toList().blockingGet();
        // Items are built from the refreshed list, so the episodes and the items match one to one.
        resultCallback.onResult(episodeList, toMediaItems(str, episodeList));
    }

    /**
     * Builds the same browsable items as sendCategoryChannels from the bundle's channel list.
     */
    public void sendChannelBundle(ResultCallback resultCallback, String str, Resources resources, CategoryChannelBundle categoryChannelBundle) throws Exception {
        if (resultCallback != null) {
            resultCallback.onResult(null, toChannelItems(str, categoryChannelBundle.getChannelList()));
        }
    }
}
