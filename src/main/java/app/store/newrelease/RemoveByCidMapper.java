/*
 * Wraps the BatchBuffer returned after removing all new releases for one cid in a ResultAction.
 * The reducer then applies that batch's action codes to state.
 */
package app.store.newrelease;

import app.data.prefs.BatchBuffer;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveByCidMapper<T, R> implements Function<T, R> {
    public static final RemoveByCidMapper INSTANCE = new RemoveByCidMapper();

    public RemoveByCidMapper() {
    }

    @Override
    public Object apply(Object o) {
        BatchBuffer batchData = (BatchBuffer) o;
        Intrinsics.checkParameterIsNotNull(batchData, "it");
        return new EpisodeNewReleaseReducer.ResultAction(batchData);
    }
}
