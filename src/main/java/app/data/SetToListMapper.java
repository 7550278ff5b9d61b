package app.data;

import java.util.Set;

public final class SetToListMapper implements o3.a.i0.i {
    public static final SetToListMapper INSTANCE = new SetToListMapper();

    private SetToListMapper() {}

    @Override
    public final Object apply(Object set) {
        // Input must be a Set; other types throw ClassCastException.
        return o3.a.s.a((Set) set);
    }
}
