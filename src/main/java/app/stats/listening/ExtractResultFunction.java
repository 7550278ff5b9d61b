package app.stats.listening;

import app.sync.entity.ListeningRecord;
import o3.a.i0.i;
import p3.u.b.p;

/**
 * Maps a ListeningRecord to its uuid.
 */
public final class ExtractResultFunction<T, R> implements i<T, R> {

    public static final ExtractResultFunction INSTANCE = new ExtractResultFunction();

    @Override
    public final Object apply(Object o) {
        // Any other input type fails the cast with ClassCastException.
        ListeningRecord it = (ListeningRecord) o;
        p.d(it, "it");
        return it.getUuid();
    }
}
