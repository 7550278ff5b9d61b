package fm.welvilin.player.preparer

import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import fm.welvilin.audio.radio.podcast.data.model.Episode
import app.store.reducers.RootStore
import k.a.a.a.a.browse.MediaBrowseHelper as AutoProvider
import k.a.a.a.a.waze.WazeBrowserHelper as WazeProvider
import app.media.browse.callbacks.MediaBrowseHelper as WearableProvider
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.player.PackageValidator
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single shared instance, so every injection site reads and mutates the same episode lists and
 * maps.
 */
@Singleton
class EpisodeSource @Inject constructor(
        val context: Context,
        val wearableProvider: WearableProvider,
        val autoProvider: AutoProvider,
        val wazeProvider: WazeProvider,
        @JvmField val rootStore: RootStore) {

    private val packageValidator = PackageValidator(context, R.xml.a)
    /**
     * Each collection is built on first access by a synchronized lazy and then changed in place,
     * never reassigned.
     */
    val wearCurrentEpisodeList: MutableList<Episode> by lazy { ArrayList<Episode>() }
    val autoCurrentEpisodeList: MutableList<Episode> by lazy { ArrayList<Episode>() }
    /**
     * Values are read-only lists, so changing a key's episodes means putting a new list.
     */
    @JvmField val wazeEpisodeList: Lazy<MutableMap<String, List<Episode>>> = lazy { HashMap<String, List<Episode>>() }
    @JvmField val wazeChannelList: Lazy<MutableMap<String, List<MediaBrowserCompat.MediaItem>>> = lazy { HashMap<String, List<MediaBrowserCompat.MediaItem>>() }

}
