/*
 * Wraps the BatchBuffer returned by refreshNewReleases in a ResultAction so the reducer applies
 * the changed records; a null value fails the parameter check first.
 */
package app.store.newrelease;

import app.data.prefs.BatchBuffer;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class UpsertMapper<T, R> implements Function<T, R> {
    public static final UpsertMapper INSTANCE = new UpsertMapper();

    public UpsertMapper() {
    }

    @Override
    public Object apply(Object o) {
        BatchBuffer batchData = (BatchBuffer) o;
        Intrinsics.checkParameterIsNotNull(batchData, "it");
        return new EpisodeNewReleaseReducer.ResultAction(batchData);
    }
}
