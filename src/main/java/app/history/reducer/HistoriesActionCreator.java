package app.history.reducer;

import app.data.prefs.BatchBuffer;
import app.data.prefs.SyncStore;
import app.sync.entity.HistoryEntry;

import audio.util.Preconditions2;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import java.util.Collection;

/**
 * Turns each history operation into an action dispatched on store. The async actions carry
 * database for the store call they make.
 */
public final class HistoriesActionCreator implements EpisodeHistoriesReducer.HistoriesActions {

    public final n3.a.a.a.b store;

    public final SyncStore database;

    public HistoriesActionCreator(n3.a.a.a.b store, SyncStore database) {
        this.store = store;
        this.database = database;
    }

    @Override
    public void reload() {
        Preconditions2.dispatch(store, new EpisodeHistoriesReducer.ReloadAsyncAction(database));
    }

    @Override
    public void upsert(Episode episode) {
        Preconditions2.dispatch(this.store, new EpisodeHistoriesReducer.UpsertAsyncAction(this.database, episode));
    }

    @Override
    public void remove(Collection<String> eids) {
        Preconditions2.dispatch(this.store, new EpisodeHistoriesReducer.RemoveAsyncAction(this.database, eids));
    }

    /**
     * Dispatches the given buffer directly, with no store round trip. It is then reduced the same
     * way as a load result.
     */
    @Override
    public void bindDelegate(BatchBuffer<HistoryEntry> data) {
        Preconditions2.dispatch(this.store, new EpisodeHistoriesReducer.OnHistoriesChangedAction(data));
    }

    @Override
    public void clear() {
        Preconditions2.dispatch(this.store, new EpisodeHistoriesReducer.ClearAsyncAction(this.database));
    }

    @Override
    public void reset() {
        Preconditions2.dispatch(this.store, new EpisodeHistoriesReducer.ResetAsyncAction(this.database));
    }
}
