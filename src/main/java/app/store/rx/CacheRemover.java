package app.store.rx;

import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * Removes each key it is given from its map.
 */
public final class CacheRemover implements Consumer<String> {
    public final Map<String, ?> map;

    public CacheRemover(Map<String, ?> map) {
        this.map = map;
    }

    @Override
    public void accept(String key) {
        map.remove(key);
    }
}
