/*
 * Stateless Rx function, shared as INSTANCE, that checks the incoming SyncProvider is not null and
 * then replaces it with the constant SyncManager.PUSH_RESULT, so every provider maps to the same
 * result value.
 */
package app.sync;

import app.sync.push.model.SyncProvider;
import fm.welvilin.audio.radio.podcast.data.sync.SyncManager;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class PushResultMapper<T, R> implements Function<T, R> {
    public static final PushResultMapper INSTANCE = new PushResultMapper<>();

    @Override // io.reactivex.functions.Function
    public Object apply(Object o) {
        Intrinsics.checkParameterIsNotNull((SyncProvider) o, "it");
        if (SyncManager.Companion == null) {
            throw null;
        }
        return SyncManager.PUSH_RESULT;
    }
}
