/*
 * Maps a ListeningRecord to its uuid, for example to turn a stream of records into a stream of
 * ids.
 */
package app.stats.listening;

import app.sync.entity.ListeningRecord;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ExtractResultFunction<T, R> implements Function<T, R> {

    public static final ExtractResultFunction INSTANCE = new ExtractResultFunction();

    @Override
    public final Object apply(Object o) {
        ListeningRecord it = (ListeningRecord) o;
        // A null record fails here before getUuid is called.
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getUuid();
    }
}
