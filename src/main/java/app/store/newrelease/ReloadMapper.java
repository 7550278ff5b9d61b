/*
 * Turns the BatchBuffer emitted by ReloadAsyncAction's reload query into a ResultAction. The
 * reducer then applies the reloaded records to state like any other batch.
 */
package app.store.newrelease;

import app.data.prefs.BatchBuffer;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ReloadMapper<T, R> implements Function<T, R> {
    public static final ReloadMapper INSTANCE = new ReloadMapper();

    public ReloadMapper() {
    }

    @Override
    public Object apply(Object o) {
        BatchBuffer batchData = (BatchBuffer) o;
        Intrinsics.checkParameterIsNotNull(batchData, "it");
        return new EpisodeNewReleaseReducer.ResultAction(batchData);
    }
}
