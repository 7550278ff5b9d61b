/*
 * Stateless o3.a.i0.i function, reachable only through INSTANCE, that casts each argument to
 * Result and returns DataManager.F applied to it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class DataManagerFMapper implements o3.a.i0.i {
    public static final DataManagerFMapper INSTANCE = new DataManagerFMapper();

    private DataManagerFMapper() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.F((Result) obj);
    }
}
