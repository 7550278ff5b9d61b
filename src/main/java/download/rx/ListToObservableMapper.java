/*
 * Function shared through one instance. It casts its argument to a List, checks that the list is
 * non-null, then passes it to s.a and returns that result.
 */
package download.rx;

import java.util.List;

import o3.a.s;

import p3.u.b.p;

public final class ListToObservableMapper<T, R> implements o3.a.i0.i {

    public static final ListToObservableMapper instance = new ListToObservableMapper();


    public Object apply(Object o) {
        List EpisodeEntities = (List) o;
        p.d(EpisodeEntities, "it");
        return s.a(EpisodeEntities);
    }
}
