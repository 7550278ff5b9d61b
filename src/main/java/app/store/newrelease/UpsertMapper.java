package app.store.newrelease;

import app.data.prefs.BatchBuffer;

import o3.a.i0.Function;

import p3.u.b.Intrinsics;

public final class UpsertMapper<T, R> implements Function<T, R> {
    public static final UpsertMapper INSTANCE = new UpsertMapper();

    public UpsertMapper() {
    }

    @Override
    public Object apply(Object o) {
        BatchBuffer batchData = (BatchBuffer) o;
        Intrinsics.d(batchData, "it");
        // Wraps the upsert batch in a ResultAction so that reduce writes the records into the
        // state.
        return new EpisodeNewReleaseReducer.ResultAction(batchData);
    }
}
