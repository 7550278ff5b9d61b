package app.store.newrelease;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import app.data.prefs.BatchBuffer;
import app.data.prefs.SyncStore;
import app.sync.entity.NewRelease;
import app.util.Preconditions2;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each operation wraps a database call in an async action and dispatches it. State changes only
 * when the resulting action reaches reduce.
 */
public final class NewReleaseActionsImpl implements EpisodeNewReleaseReducer.NewReleaseActions {
    public final SyncStore database;
    public final n3.rx.flow.EventTransformer dispatcher;

    public NewReleaseActionsImpl(n3.rx.flow.EventTransformer dispatcher, SyncStore database) {
        this.dispatcher = dispatcher;
        this.database = database;
    }

    @Override
    public void upsert(Collection<? extends Episode> collection) {
        // Null arguments fail here, before anything is dispatched or written.
        Intrinsics.checkParameterIsNotNull(collection, "episodes");
        Preconditions2.dispatch(this.dispatcher, new EpisodeNewReleaseReducer.UpsertAsyncAction(this.database, collection));
    }

    @Override
    public void clear() {
        Preconditions2.dispatch(this.dispatcher, new EpisodeNewReleaseReducer.ClearAsyncAction(this.database));
    }

    @Override
    public void remove(Collection<String> collection) {
        Intrinsics.checkParameterIsNotNull(collection, "eids");
        Preconditions2.dispatch(this.dispatcher, new EpisodeNewReleaseReducer.RemoveAsyncAction(this.database, collection));
    }

    @Override
    public void removeByCid(String str) {
        Intrinsics.checkParameterIsNotNull(str, "cid");
        Preconditions2.dispatch(this.dispatcher, new EpisodeNewReleaseReducer.RemoveByCidAsyncAction(this.database, str));
    }

    @Override
    public void reload() {
        Preconditions2.dispatch(this.dispatcher, new EpisodeNewReleaseReducer.ReloadAsyncAction(this.database));
    }

    @Override
    public void bindDelegate(BatchBuffer<NewRelease> batchData) {
        Intrinsics.checkParameterIsNotNull(batchData, "data");
        // Skips the database and hands the given batch straight to reduce.
        Preconditions2.dispatch(this.dispatcher, new EpisodeNewReleaseReducer.ResultAction(batchData));
    }
}
