package app.radio.episode.load;

import java.util.List;

import o3.a.i0.i;
import o3.a.s;

/**
 * Turns each fetched list into a stream of its items so they can be filtered and cached one by
 * one.
 */
public final class ListToObservable<T, R> implements i {

    public static final ListToObservable INSTANCE = new ListToObservable();

    @Override
    public final Object apply(Object it) {
        List list = (List) it;
        p3.u.b.p.d(list, "it");
        return s.a(list);
    }

}
