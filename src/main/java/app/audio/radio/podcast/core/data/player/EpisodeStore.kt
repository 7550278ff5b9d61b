package app.audio.radio.podcast.core.data.player

import app.data.store.EpisodePlayer
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper
import io.reactivex.Observable

/** The player's episode source (its EpisodeHelper). */
val EpisodePlayer.episodeStore: EpisodeHelper
    get() = episodeHelper

/** Loads the episodes of the eids (from the database, else the server) once. */
fun EpisodeHelper.loadEpisodes(eids: List<String>): Observable<LoadedEpisodes> =
        loadEpisodesOrError(eids).toObservable()
