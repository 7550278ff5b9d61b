/*
 * Stateless o3.a.i0.i function, reachable only through INSTANCE, that casts each argument to
 * Result and returns the lowercase DataManager.e applied to it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class DataManagerELowerMapper implements o3.a.i0.i {
    public static final DataManagerELowerMapper INSTANCE = new DataManagerELowerMapper();

    private DataManagerELowerMapper() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.e((Result) obj);
    }
}
