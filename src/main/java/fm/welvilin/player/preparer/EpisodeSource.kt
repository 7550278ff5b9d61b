/*
 * Serves the browse tree of a media browser service. Callers are admitted by a package validator.
 * Each child request is answered by its parent id, either at once from store data or later from
 * RxJava loads that run on the io scheduler and deliver on the main thread. Results pass through
 * the callback objects, which receive this instance and so can reach the episode lists and maps it
 * holds. Calls made before a load finishes find those lists or maps in whatever state earlier
 * loads left them.
 */
package fm.welvilin.player.preparer

import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import androidx.media.MediaBrowserServiceCompat
import app.media.browse.callbacks.DownloadedEpisodesConsumer
import app.media.browse.callbacks.EpisodesLoadedConsumer
import app.media.browse.callbacks.LoadedChannelsConsumer
import app.media.browse.callbacks.PlaylistsConsumer
import app.media.browse.callbacks.ThrowableTraceConsumer
import app.media.preparer.AutoChildrenCallback
import app.media.preparer.WazeChildrenCallback
import app.media.preparer.WearChildrenCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import k.a.a.a.a.browse.DownloadEpisodesConsumer
import k.a.a.a.a.waze.ChannelsLoadedConsumer
import fm.welvilin.audio.radio.podcast.data.model.Episode
import app.store.reducers.RootStore
import app.media.browse.callbacks.MediaBrowseHelper as AutoProvider
import k.a.a.a.a.waze.WazeBrowserHelper as WazeProvider
import k.a.a.a.a.browse.MediaBrowseHelper as WearableProvider
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.player.PackageValidator
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EpisodeSource @Inject constructor(
        val context: Context,
        val wearableProvider: WearableProvider,
        val autoProvider: AutoProvider,
        val wazeProvider: WazeProvider,
        @JvmField val rootStore: RootStore) {

    /**
     * Only package names listed in this validator's allowed set get a browse root from onGetRoot.
     */
    private val packageValidator = PackageValidator(context, R.xml.a)
    /**
     * The list is created on first access and then reused, so entries stay until something clears
     * or replaces them.
     */
    val wearCurrentEpisodeList: MutableList<Episode> by lazy { ArrayList<Episode>() }
    val autoCurrentEpisodeList: MutableList<Episode> by lazy { ArrayList<Episode>() }
    /**
     * The Lazy itself is exposed, not its value, so Java callers can check isInitialized before
     * forcing the map into being.
     */
    @JvmField val wazeEpisodeList: Lazy<MutableMap<String, List<Episode>>> = lazy { HashMap<String, List<Episode>>() }
    @JvmField val wazeChannelList: Lazy<MutableMap<String, List<MediaBrowserCompat.MediaItem>>> = lazy { HashMap<String, List<MediaBrowserCompat.MediaItem>>() }


    /**
     * The media service's browse root: the apps the package validator allows (the app, Android
     * Auto, Wear and Waze) browse from __ROOT__; any other caller gets no root.
     */
    fun onGetRoot(clientPackageName: String): MediaBrowserServiceCompat.BrowserRoot? =
            if (clientPackageName in packageValidator.allowedPackages) MediaBrowserServiceCompat.BrowserRoot("__ROOT__", null) else null

    /**
     * The children of a browsed id. Auto: the root's folders, the subscribed channels and a
     * channel's episodes, the downloads, the playlists and a playlist's episodes; Wear: the
     * downloads; Waze: the subscribed channels and the up-next queue. The callbacks cache the
     * episodes for MediaPreparer's prepare of a picked item.
     */
    fun onLoadChildren(parentId: String, result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>) {
        val resources = context.resources
        // This callback is built for every id but used only by the Auto branches below.
        val auto = AutoChildrenCallback(this, parentId, result)
        // Every branch sends its result after this call, and the async branches send it after
        // onLoadChildren has returned. Without detach, the framework throws when the method
        // returns with no result sent.
        result.detach()
        // The exact-match ids must be tested before their startsWith forms, because a prefix test
        // also matches the bare id. For example, "__BY_SUBSCRIPTIONS__42" skips the equality check
        // and reaches the prefix branch, which passes "42".
        when {
            parentId == "__ROOT__" -> result.sendResult(listOf(
                    folder("__BY_SUBSCRIPTIONS__", resources.getString(R.string.lv)),
                    folder("__BY_DOWNLOADED__", resources.getString(R.string.ago)),
                    folder("__BY_CUSTOM_PLAYLISTS__", resources.getString(R.string.personal_row_ai3))))
            parentId == "__BY_SUBSCRIPTIONS__" -> autoProvider.disposables.add(subscribedChannels()
                    .subscribe(LoadedChannelsConsumer(autoProvider, auto, parentId, resources), ThrowableTraceConsumer.INSTANCE))
            parentId.startsWith("__BY_SUBSCRIPTIONS__") -> autoProvider.loadSubscribedEpisodes(parentId.removePrefix("__BY_SUBSCRIPTIONS__"), auto)
            // This reads the store's current downloads synchronously, with no Rx hop.
            parentId == "__BY_DOWNLOADED__" -> DownloadedEpisodesConsumer(autoProvider, parentId, auto).accept(rootStore.downloadEpisodes)
            parentId == "__BY_CUSTOM_PLAYLISTS__" -> PlaylistsConsumer(autoProvider, auto, parentId, resources).accept(rootStore.playlist)
            parentId.startsWith("__BY_CUSTOM_PLAYLISTS__") -> {
                // The playlist key is the parent id minus its prefix, and its eids then drive the
                // episode load.
                val eids = rootStore.playlist.getEids(parentId.removePrefix("__BY_CUSTOM_PLAYLISTS__"))
                autoProvider.disposables.add(autoProvider.episodeHelper.loadEpisodesOrError(eids).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(EpisodesLoadedConsumer(autoProvider, eids, parentId, auto), ThrowableTraceConsumer.INSTANCE))
            }
            parentId == "__WELVILIN_WEARABLE_BY_DOWNLOADED__" ->
                DownloadEpisodesConsumer(wearableProvider, parentId, WearChildrenCallback(this, result)).accept(rootStore.downloadEpisodes)
            parentId == "__WELVILIN_WAZE_BY_SUBSCRIPTIONS__" -> wazeProvider.disposables.add(subscribedChannels()
                    .subscribe(ChannelsLoadedConsumer(wazeProvider, WazeChildrenCallback(this, parentId, result), parentId, resources), ThrowableTraceConsumer.INSTANCE))
            parentId == "__WELVILIN_WAZE_BY_CUSTOM_NEXTUP__" -> {
                // the player's up-next queue; the callback keeps it for MediaPreparer's pick
                val episodes = wazeProvider.player.getEpisodeList().filterIsInstance<Episode>()
                WazeChildrenCallback(this, parentId, result).onResult(episodes, wazeProvider.toMediaItems(parentId, episodes))
            }
            else -> result.sendResult(emptyList())
        }
    }

    /**
     * The channel ids are read when this is called. Each subscription is added by the caller to a
     * provider's disposables so it can be disposed with them.
     */
    private fun subscribedChannels() = autoProvider.channelHelper.loadChannels(rootStore.subscribedStatus.getCids())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Marking the item FLAG_BROWSABLE makes the client request its children, which brings this
     * mediaId back into onLoadChildren.
     */
    private fun folder(mediaId: String, title: String) = MediaBrowserCompat.MediaItem(
            MediaDescriptionCompat.Builder().setMediaId(mediaId).setTitle(title).build(), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE)
}
