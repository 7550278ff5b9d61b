/*
 * Stateless o3.a.i0.i function, reachable only through INSTANCE, that casts each argument to
 * Result and returns the lowercase DataManager.p0 applied to it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class DataManagerP0LowerMapper implements o3.a.i0.i {
    public static final DataManagerP0LowerMapper INSTANCE = new DataManagerP0LowerMapper();

    private DataManagerP0LowerMapper() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.p0((Result) obj);
    }
}
