/*
 * Maps any non-null list to a new RestoreCompleteAction and discards the list's contents; a null
 * input throws.
 */
package app.playlist.restore;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RestoreCompleteMapper<T, R> implements io.reactivex.functions.Function<T, R> {
    public static final RestoreCompleteMapper INSTANCE = new RestoreCompleteMapper<>();

    @Override
    public Object apply(Object obj) {
        Intrinsics.checkParameterIsNotNull((List) obj, "it");
        return new RestorePlaylistReducer.RestoreCompleteAction();
    }
}
