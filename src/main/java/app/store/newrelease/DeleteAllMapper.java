/*
 * Maps the value emitted by ClearAsyncAction's delete call to a new DeleteAllEpisodeAction,
 * discarding the batch contents.
 */
package app.store.newrelease;

import app.data.prefs.BatchBuffer;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteAllMapper<T, R> implements Function<T, R> {
    public static final DeleteAllMapper INSTANCE = new DeleteAllMapper();

    public DeleteAllMapper() {
    }

    @Override
    public Object apply(Object o) {
        // A null value throws here, and a value that is not a BatchBuffer fails the cast first.
        Intrinsics.checkParameterIsNotNull((BatchBuffer) o, "it");
        return new EpisodeNewReleaseReducer.DeleteAllEpisodeAction();
    }
}
