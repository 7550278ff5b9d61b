package app.stats.listening;

import fm.welvilin.audio.radio.podcast.data.model.stats.ListeningTime;
import o3.a.i0.i;
import p3.u.b.p;

import java.util.Collection;

/**
 * Reduces a collection to one ListeningTime taken from it.
 */
public final class FirstListeningTimeFunction<T, R> implements i<T, R> {

    public static final FirstListeningTimeFunction INSTANCE = new FirstListeningTimeFunction();

    @Override
    public final Object apply(Object o) {
        Collection collection = (Collection) o;
        p.d(collection, "it");
        // The result is cast to ListeningTime, so a collection of any other type fails here.
        return (ListeningTime) p3.p.g.c((Iterable) collection);
    }
}
