package app.store.reducers;

import app.radio.episode.load.EpisodeActions;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class EpisodesReducer extends Subject<LoadedEpisodes, EpisodeActions> {

    public EpisodesReducer(LoadedEpisodes state, EpisodeActions key) {
        super(state, key);
    }

    @Override
    public void handle(Event message) {
        synchronized (this) {
            LoadedEpisodes result = null;
            Class<?> clazz = message.getClass();
            if (EpisodeActions.LoadedAction.class.isAssignableFrom(clazz)) {
                result = key.upsert(value, (EpisodeActions.LoadedAction) message);
            }

            if (EpisodeActions.FinishAction.class.isAssignableFrom(clazz)) {
                // FinishAction drops every loaded episode, whereas ResetAction below only runs
                // finishLoading on the current state.
                result = new LoadedEpisodes();
            }

            if (EpisodeActions.RemoveAction.class.isAssignableFrom(clazz)) {
                result = key.remove(value, (EpisodeActions.RemoveAction) message);
            }

            if (EpisodeActions.ResetAction.class.isAssignableFrom(clazz)) {
                result = key.finishLoading(value);
            }

            if (EpisodeActions.LoadingAction.class.isAssignableFrom(clazz)) {
                result = key.startLoading(value);
            }

            if (EpisodeActions.ErrorAction.class.isAssignableFrom(clazz)) {
                result = key.error(value, (EpisodeActions.ErrorAction) message);
            }

            if (result != null) {
                setValue(result);
            }
        }
    }


}
