/*
 * Maps six episode-loading event types onto LoadedEpisodes states and publishes each result with
 * setValue while holding the object's lock. Five of the cases pass the current value, and the
 * event where it carries data, to a matching method of the EpisodesReducer in key: upsert, remove,
 * finishLoading, startLoading or error. ResetAction alone builds a new empty state without reading
 * the current one. An event of any other type leaves the state unchanged.
 */
package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

import app.radio.episode.load.EpisodesReducer;

public final class EpisodesReducer2 extends n3.rx.flow.Subject<LoadedEpisodes, EpisodesReducer> {

    public EpisodesReducer2(LoadedEpisodes initialState, EpisodesReducer reducer) {
        super(initialState, reducer);
    }

    @Override
    public void handle(n3.rx.flow.Event action) {
        // The lock covers reading value, computing the result and calling setValue, so two events
        // handled on different threads cannot both start from the same old state.
        synchronized (this) {
            LoadedEpisodes result = null;

            if (EpisodesReducer.LoadedAction.class.isAssignableFrom(action.getClass())) {
                EpisodesReducer reducer = this.key;
                LoadedEpisodes state = this.value;
                EpisodesReducer.LoadedAction realAction = (EpisodesReducer.LoadedAction) action;

                result = reducer.upsert(state, realAction);
            }
            // ResetAction yields a new, empty LoadedEpisodes. Finishing the loading state is done
            // by FinishAction below.
            if (EpisodesReducer.ResetAction.class.isAssignableFrom(action.getClass())) {
                result = new LoadedEpisodes();
            }
            if (EpisodesReducer.RemoveAction.class.isAssignableFrom(action.getClass())) {
                EpisodesReducer reducer = this.key;
                LoadedEpisodes state = this.value;
                EpisodesReducer.RemoveAction realAction = (EpisodesReducer.RemoveAction) action;

                result = reducer.remove(state, realAction);
            }
            // Nothing is read from FinishAction or LoadingAction here; only the current state is
            // passed on.
            if (EpisodesReducer.FinishAction.class.isAssignableFrom(action.getClass())) {
                EpisodesReducer reducer = this.key;
                LoadedEpisodes state = this.value;

                result = reducer.finishLoading(state);
            }
            if (EpisodesReducer.LoadingAction.class.isAssignableFrom(action.getClass())) {
                EpisodesReducer reducer = this.key;
                LoadedEpisodes state = this.value;

                result = reducer.startLoading(state);
            }
            if (EpisodesReducer.ErrorAction.class.isAssignableFrom(action.getClass())) {
                EpisodesReducer reducer = this.key;
                LoadedEpisodes state = this.value;
                EpisodesReducer.ErrorAction realAction = (EpisodesReducer.ErrorAction) action;

                result = reducer.error(state, realAction);
            }


            // The result is null only if none of the six checks matched.
            if (result != null) {
                setValue(result);
            }
        }
    }
}
