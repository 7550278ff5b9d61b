package app.data.helpers;

import java.util.List;

public final class ListToObservable implements o3.a.i0.i {
    public static final ListToObservable instance = new ListToObservable();

    private ListToObservable() {
    }

    @Override
    public final Object apply(Object obj) {
        // Input must be a List. Anything else throws ClassCastException.
        return o3.a.s.a((List) obj);
    }
}
