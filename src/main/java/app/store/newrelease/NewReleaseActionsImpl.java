/*
 * Carries out the new-release actions by wrapping each request in an action object and passing it
 * to the dispatcher's transform. The store-backed methods build an async action from the shared
 * SyncStore. Each method then subscribes with no handlers, so any emitted actions or errors are
 * not handled here. bindDelegate differs: it sends an already loaded BatchBuffer straight in as a
 * ResultAction, without querying the store.
 */
package app.store.newrelease;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import app.data.prefs.BatchBuffer;
import app.data.prefs.SyncStore;
import app.sync.entity.NewRelease;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class NewReleaseActionsImpl implements EpisodeNewReleaseReducer.NewReleaseActions {
    public final SyncStore database;
    public final n3.rx.flow.EventTransformer dispatcher;

    /**
     * Neither argument is null-checked, unlike the parameters of the action methods.
     */
    public NewReleaseActionsImpl(n3.rx.flow.EventTransformer dispatcher, SyncStore database) {
        this.dispatcher = dispatcher;
        this.database = database;
    }

    @Override
    public void upsert(Collection<? extends Episode> collection) {
        Intrinsics.checkParameterIsNotNull(collection, "episodes");
        this.dispatcher.transform(new EpisodeNewReleaseReducer.UpsertAsyncAction(this.database, collection)).subscribe();
    }

    @Override
    public void clear() {
        this.dispatcher.transform(new EpisodeNewReleaseReducer.ClearAsyncAction(this.database)).subscribe();
    }

    @Override
    public void remove(Collection<String> collection) {
        Intrinsics.checkParameterIsNotNull(collection, "eids");
        this.dispatcher.transform(new EpisodeNewReleaseReducer.RemoveAsyncAction(this.database, collection)).subscribe();
    }

    @Override
    public void removeByCid(String str) {
        Intrinsics.checkParameterIsNotNull(str, "cid");
        this.dispatcher.transform(new EpisodeNewReleaseReducer.RemoveByCidAsyncAction(this.database, str)).subscribe();
    }

    @Override
    public void reload() {
        this.dispatcher.transform(new EpisodeNewReleaseReducer.ReloadAsyncAction(this.database)).subscribe();
    }

    @Override
    public void bindDelegate(BatchBuffer<NewRelease> batchData) {
        Intrinsics.checkParameterIsNotNull(batchData, "data");
        // Builds the same ResultAction that the store-backed actions' mappers produce, so pushed
        // batches take the same path into reduce as queried ones.
        this.dispatcher.transform(new EpisodeNewReleaseReducer.ResultAction(batchData)).subscribe();
    }
}
