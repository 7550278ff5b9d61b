/*
 * Keeps the favorited records state. A result action is folded in through key.reduce with the
 * current value, and an empty action resets to a new empty FavoritedRecords. Handling is
 * synchronized, and other events publish nothing.
 */
package app.store.reducers;

import app.favorite.reducer.FavoritedEpisodesReducer;
import fm.welvilin.audio.radio.podcast.data.store.favorite.FavoritedRecords;
import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class FavoritedRecordsReducer extends Subject<FavoritedRecords, FavoritedEpisodesReducer> {

    public FavoritedRecordsReducer(FavoritedRecords state, FavoritedEpisodesReducer key) {
        super(state, key);
    }

    @Override
    public synchronized void handle(Event event) {
        FavoritedRecords result = null;
        Class<?> clazz = event.getClass();
        if (FavoritedEpisodesReducer.ResultAction.class.isAssignableFrom(clazz)) {
            result = key.reduce(value, (FavoritedEpisodesReducer.ResultAction) event);
        }
        // Checked after the result branch, so a message of both types ends as an empty state.
        if (FavoritedEpisodesReducer.EmptyAction.class.isAssignableFrom(clazz)) {
            result = new FavoritedRecords();
        }
        if (result != null) {
            setValue(result);
        }
    }

}
