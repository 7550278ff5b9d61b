package app.data.helpers;

import o3.a.i0.i;

import java.util.Map;

public final class MapKeyExtractor implements i {
    public static final MapKeyExtractor INSTANCE = new MapKeyExtractor();

    private MapKeyExtractor() {
    }

    @Override // o3.a.i0.i
    public final Object apply(Object o) {
        // Returns the entry's key, and a non-String key throws ClassCastException.
        return (String) ((Map.Entry) o).getKey();
    }
}
