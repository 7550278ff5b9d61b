package app.audio.radio.podcast.core.data.player

import app.data.store.EpisodePlayer
import app.data.store.EpisodeQueue
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Turns the loaded episodes into a play queue in the order of the eids. The queue starts at the
 * episode firstEid when it loaded, else at index.
 */
class EpisodeListMapper(
        private val index: Int,
        private val eids: List<String>,
        private val firstEid: String,
        private val options: PlayOptions) : Function<LoadedEpisodes, ObservableSource<EpisodeQueue>> {

    override fun apply(loaded: LoadedEpisodes): ObservableSource<EpisodeQueue> {
        val episodes = EpisodePlayer.loadEpisodesForOpen(eids, loaded)
        val first = episodes.indexOfFirst { it.eid == firstEid }
        val builder = EpisodeQueue.EpisodeQueueBuilder(episodes, if (first >= 0) first else index)
        builder.autoPlay = options.autoPlay
        builder.replaceList = options.resetQueue
        return Observable.just(builder.build())
    }
}
