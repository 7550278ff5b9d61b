package app.tags.store;

import o3.a.i0.i;

public final class TagNameMapper implements i {
    public static final TagNameMapper INSTANCE = new TagNameMapper();

    private TagNameMapper() {
    }

    @Override
    public final Object apply(Object it) {
        // Casts to TagRecord; any other argument type throws ClassCastException.
        return ((TagRecord) it).name;
    }
}
