/*
 * Turns each HistoriesActions call into an action object and hands it to the store's transform,
 * subscribing to the result. The store and SyncStore are fixed at construction and shared by every
 * call. The database-backed operations create the matching async action. bindDelegate skips the
 * database and wraps the given buffer directly as a change action. Nothing is returned to the
 * caller, neither result nor error.
 */
package app.history.reducer;

import app.data.prefs.BatchBuffer;
import app.data.prefs.SyncStore;
import app.sync.entity.HistoryEntry;


import fm.welvilin.audio.radio.podcast.data.model.Episode;

import java.util.Collection;

public final class HistoriesActionCreator implements EpisodeHistoriesReducer.HistoriesActions {

    public final n3.rx.flow.EventTransformer store;

    public final SyncStore database;

    public HistoriesActionCreator(n3.rx.flow.EventTransformer store, SyncStore database) {
        this.store = store;
        this.database = database;
    }

    @Override
    public void reload() {
        store.transform(new EpisodeHistoriesReducer.ReloadAsyncAction(database)).subscribe();
    }

    @Override
    public void upsert(Episode episode) {
        this.store.transform(new EpisodeHistoriesReducer.UpsertAsyncAction(this.database, episode)).subscribe();
    }

    @Override
    public void remove(Collection<String> eids) {
        this.store.transform(new EpisodeHistoriesReducer.RemoveAsyncAction(this.database, eids)).subscribe();
    }

    @Override
    public void bindDelegate(BatchBuffer<HistoryEntry> data) {
        // The buffer goes straight to the reducer path, with no store query and no ErrorAction
        // fallback.
        this.store.transform(new EpisodeHistoriesReducer.OnHistoriesChangedAction(data)).subscribe();
    }

    @Override
    public void clear() {
        this.store.transform(new EpisodeHistoriesReducer.ClearAsyncAction(this.database)).subscribe();
    }

    @Override
    public void reset() {
        this.store.transform(new EpisodeHistoriesReducer.ResetAsyncAction(this.database)).subscribe();
    }
}
