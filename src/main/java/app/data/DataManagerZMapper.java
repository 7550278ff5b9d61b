/*
 * Stateless o3.a.i0.i function, reachable only through INSTANCE, that casts each argument to
 * Result and returns DataManager.Z applied to it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class DataManagerZMapper implements o3.a.i0.i {
    public static final DataManagerZMapper INSTANCE = new DataManagerZMapper();

    private DataManagerZMapper() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.Z((Result) obj);
    }
}
