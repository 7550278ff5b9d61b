/*
 * Stateless o3.a.i0.i function, reachable only through INSTANCE, that casts each argument to
 * Result and returns DataManager.p applied to it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class DataManagerPMapper implements o3.a.i0.i {
    public static final DataManagerPMapper INSTANCE = new DataManagerPMapper();

    private DataManagerPMapper() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.p((Result) obj);
    }
}
