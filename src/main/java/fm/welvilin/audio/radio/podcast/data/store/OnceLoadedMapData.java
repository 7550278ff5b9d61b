/*
 * Base for map data that carries at most one error: setError overwrites any earlier error, and
 * hasError is a plain non-null check on that field. The copy constructor copies the error along
 * with the map.
 */
package fm.welvilin.audio.radio.podcast.data.store;

import java.util.Map;

public abstract class OnceLoadedMapData<K, V> extends VarMapData<K, V> implements OneErrorStatus {

    public Throwable mError;


    public OnceLoadedMapData(Throwable throwable) {
        mError = throwable;
    }

    public OnceLoadedMapData() {}

    public OnceLoadedMapData(OnceLoadedMapData<K, V> data) {
        super(data);
        this.mError = data.mError;
    }

    public OnceLoadedMapData(Map<K, ? extends V> data) {
        super(data);
    }

    @Override
    public boolean hasError() {
        return mError != null;
    }

    @Override
    public Throwable getError() {
        return mError;
    }

    @Override
    public void setError(Throwable t) {
        mError = t;
    }
}
