/*
 * Stateless o3.a.i0.i function, reachable only through INSTANCE, that casts each argument to
 * Result and returns the lowercase DataManager.i applied to it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class DataManagerIndexMapper implements o3.a.i0.i {
    public static final DataManagerIndexMapper INSTANCE = new DataManagerIndexMapper();

    private DataManagerIndexMapper() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.i((Result) obj);
    }
}
