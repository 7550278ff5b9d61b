package app.store.reducers;

import app.favorite.reducer.FavoritedEpisodesReducer;
import fm.welvilin.audio.radio.podcast.data.store.favorite.FavoritedRecords;
import n3.rx.flow.a;
import n3.rx.flow.i;

public final class FavoritedRecordsReducer extends i<FavoritedRecords, FavoritedEpisodesReducer> {

    public FavoritedRecordsReducer(FavoritedRecords state, FavoritedEpisodesReducer key) {
        super(state, key);
    }

    @Override
    public synchronized void a(a event) {
        FavoritedRecords result = null;
        Class<?> clazz = event.getClass();
        if (FavoritedEpisodesReducer.ResultAction.class.isAssignableFrom(clazz)) {
            result = c.reduce(b_3, (FavoritedEpisodesReducer.ResultAction) event);
        }
        if (FavoritedEpisodesReducer.EmptyAction.class.isAssignableFrom(clazz)) {
            result = new FavoritedRecords(0, 0, 3);
        }
        if (result != null) {
            a(result);
        }
    }

}
