package app.recommend.channel

import app.store.reducers.StateObservables
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes

/**
 * The episodes the data store has loaded (eid -> episode), as SubscribedChannelEventInterceptor
 * checks a channel's new eids against them.
 */
class LoadedEpisodesReader(private val dataStore: StateObservables) {
    private var episodes: LoadedEpisodes? = null

    /** Runs [block] once with the data store's latest loaded episodes (null when it fails). */
    fun read(block: LoadedEpisodesReader.(LoadedEpisodes?) -> Unit) {
        dataStore.observeLoadedEpisodes().take(1).subscribe({
            episodes = it
            block(it)
        }, { block(null) })
    }

    /** The loaded episodes' eids by channel id. */
    fun loadAllEidMap(): Map<String, List<String>> =
            episodes?.values?.filter { it.cid != null }?.groupBy({ it.cid }, { it.eid }) ?: emptyMap()
}

/** True when episodes of the channel are among the loaded ones. */
fun LoadedEpisodes.dataLoadedOf(cid: String, eidMap: Map<String, List<String>>): Boolean = !eidMap[cid].isNullOrEmpty()

/** True when the episode is loaded and belongs to the channel. */
fun LoadedEpisodes?.contains(cid: String, eid: String): Boolean = this?.get(eid)?.cid == cid
