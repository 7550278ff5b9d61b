package fm.welvilin.audio.radio.podcast.data.store.episode.actions

import app.radio.episode.load.EpisodesReducer
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper
import io.reactivex.Observable
import n3.rx.flow.Action
import n3.rx.flow.Dispatcher
import n3.rx.flow.operators.AsyncAction

/**
 * Loads one episode (by its eid, within its channel) into the episode store, as the store's
 * LoadAsyncAction does for a list of eids.
 */
class LoadEpisodeAction(private val helper: EpisodeHelper, private val episode: Episode,
                        private val withStatus: Boolean) : AsyncAction {

    override fun call(dispatcher: Dispatcher): Observable<Action> =
            EpisodesReducer.LoadAsyncAction(helper, listOfNotNull(episode.eid), episode.channel?.cid, withStatus)
                    .call(dispatcher)
}
