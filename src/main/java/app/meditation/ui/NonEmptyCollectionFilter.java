package app.meditation.ui;

import java.util.Collection;
import java.util.List;

public final class NonEmptyCollectionFilter<T> implements o3.a.i0.j {
    public static final NonEmptyCollectionFilter INSTANCE = new NonEmptyCollectionFilter();

    @Override
    public boolean test(Object obj) {
        Collection list = (List) obj;
        p3.u.b.p.d(list, "it");
        // Drops empty lists; a value that is not a List fails the cast.
        return !list.isEmpty();
    }
}
