package fm.welvilin.audio.radio.podcast.data.store;

import java.util.HashMap;
import java.util.Map;

/**
 * A store state that is a map of its items.
 */
public class VarMapData<K, V> extends HashMap<K, V> {

    public VarMapData() {
    }

    public VarMapData(Map<K, ? extends V> data) {
        super(data);
    }


    /** A plain map state has no loading phase; LoadedMapData answers from its own flags. */
    public boolean isInitialized() {
        return true;
    }
}
