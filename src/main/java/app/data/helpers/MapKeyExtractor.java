/*
 * Stateless Rx function, shared as INSTANCE, that maps each Map.Entry to its key cast to String; a
 * key of another type throws ClassCastException.
 */
package app.data.helpers;

import io.reactivex.functions.Function;

import java.util.Map;

public final class MapKeyExtractor implements Function {
    public static final MapKeyExtractor INSTANCE = new MapKeyExtractor();

    private MapKeyExtractor() {
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object o) {
        return (String) ((Map.Entry) o).getKey();
    }
}
