/*
 * Wraps the BatchBuffer returned after removing releases by eid in a ResultAction, so the reducer
 * applies those removals to state; a null value throws.
 */
package app.store.newrelease;

import app.data.prefs.BatchBuffer;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveMapper<T, R> implements Function<T, R> {
    public static final RemoveMapper INSTANCE = new RemoveMapper();

    public RemoveMapper() {
    }

    @Override
    public Object apply(Object o) {
        BatchBuffer batchData = (BatchBuffer) o;
        Intrinsics.checkParameterIsNotNull(batchData, "it");
        return new EpisodeNewReleaseReducer.ResultAction(batchData);
    }
}
