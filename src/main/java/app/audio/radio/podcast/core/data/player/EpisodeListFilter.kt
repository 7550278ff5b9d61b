package app.audio.radio.podcast.core.data.player

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes
import io.reactivex.functions.Predicate

/** Lets the loaded episodes through when at least one of the eids loaded. */
class EpisodeListFilter(private val eids: List<String>) : Predicate<LoadedEpisodes> {
    override fun test(loaded: LoadedEpisodes): Boolean = eids.any { loaded.containsKey(it) }
}
