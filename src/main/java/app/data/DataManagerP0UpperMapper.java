/*
 * Stateless o3.a.i0.i function, reachable only through INSTANCE, that casts each argument to
 * Result and returns the uppercase DataManager.P0 applied to it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class DataManagerP0UpperMapper implements o3.a.i0.i {
    public static final DataManagerP0UpperMapper INSTANCE = new DataManagerP0UpperMapper();

    private DataManagerP0UpperMapper() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.P0((Result) obj);
    }
}
