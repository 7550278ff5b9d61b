/*
 * Dispatches episode loading events to matching methods on c, each given b_3 and, for loaded,
 * remove and error events, the message itself. Only reset builds a new empty LoadedEpisodes. The
 * whole dispatch runs inside synchronized(this). Because the branches are separate ifs, a message
 * matching several action types keeps the last match's result. Only a non-null result is passed to
 * a.
 */
package app.store.reducers;

import app.radio.episode.load.EpisodeActions;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import n3.rx.flow.a;
import n3.rx.flow.i;

public final class EpisodesReducer extends i<LoadedEpisodes, EpisodeActions> {

    public EpisodesReducer(LoadedEpisodes state, EpisodeActions key) {
        super(state, key);
    }

    @Override
    public void a(a message) {
        synchronized (this) {
            LoadedEpisodes result = null;
            Class<?> clazz = message.getClass();
            if (EpisodeActions.LoadedAction.class.isAssignableFrom(clazz)) {
                result = c.upsert(b_3, (EpisodeActions.LoadedAction) message);
            }

            if (EpisodeActions.FinishAction.class.isAssignableFrom(clazz)) {
                // ResetAction below drops every loaded episode, whereas FinishAction only runs
                // finishLoading on the current state.
                result = c.finishLoading(b_3);
            }

            if (EpisodeActions.RemoveAction.class.isAssignableFrom(clazz)) {
                result = c.remove(b_3, (EpisodeActions.RemoveAction) message);
            }

            if (EpisodeActions.ResetAction.class.isAssignableFrom(clazz)) {
                result = new LoadedEpisodes();
            }

            // Like FinishAction, LoadingAction passes only b_3, so no data from the message
            // reaches the new state.
            if (EpisodeActions.LoadingAction.class.isAssignableFrom(clazz)) {
                result = c.startLoading(b_3);
            }

            if (EpisodeActions.ErrorAction.class.isAssignableFrom(clazz)) {
                result = c.error(b_3, (EpisodeActions.ErrorAction) message);
            }

            if (result != null) {
                a(result);
            }
        }
    }


}
