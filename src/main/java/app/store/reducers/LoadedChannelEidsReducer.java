/*
 * Tracks the episode ids loaded for a channel, updating them under synchronized(this) on four
 * status events. A reset clears them and an episode list update builds a new state entirely from
 * the action. An error copies the current state and attaches the error after logging it. Status
 * updates are merged by key.reduce. Only a non-null result goes to setValue, so unmatched events
 * publish nothing.
 */
package app.store.reducers;

import app.radio.episode.load.EpisodeStatusReducer;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedChannelEids;
import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class LoadedChannelEidsReducer extends Subject<LoadedChannelEids, EpisodeStatusReducer> {

    public LoadedChannelEidsReducer(LoadedChannelEids state, EpisodeStatusReducer key) {
        super(state, key);
    }

    @Override
    public void handle(Event message) {
        synchronized (this) {
            LoadedChannelEids result = null;
            Class<?> clazz = message.getClass();
            if (EpisodeStatusReducer.ResetAction.class.isAssignableFrom(clazz)) {
                result = new LoadedChannelEids();
            }
            if (EpisodeStatusReducer.EpisodeListUpdateAction.class.isAssignableFrom(clazz)) {
                EpisodeStatusReducer.EpisodeListUpdateAction action = (EpisodeStatusReducer.EpisodeListUpdateAction) message;
                // The whole state is replaced by this page: episodes, sort order, season type and pages all come
                // from the action, and nothing is merged with earlier pages.
                result = new LoadedChannelEids(action.episodeList, action.sortOrder, action.seasonType, action.pageArray);
            }
            if (EpisodeStatusReducer.ErrorAction.class.isAssignableFrom(clazz)) {
                EpisodeStatusReducer.ErrorAction action = (EpisodeStatusReducer.ErrorAction) message;
                // keeps the loaded ids and attaches the error
                result = new LoadedChannelEids(value);
                // The error is logged through Timber with its throwable and no format arguments
                // before it is stored on the copy.
                timber.log.Timber.e(action.error, "Unexpected error occurred.", new Object[0]);
                result.setError(action.error);
            }
            if (EpisodeStatusReducer.StatusUpdateAction.class.isAssignableFrom(clazz)) {
                // This branch is checked last, so for a message that also matched an earlier type,
                // key.reduce's result wins.
                result = key.reduce(value, (EpisodeStatusReducer.StatusUpdateAction) message);
            }
            if (result != null) {
                setValue(result);
            }
        }
    }

}
