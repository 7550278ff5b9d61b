/*
 * Stateless o3.a.i0.i function, reachable only through INSTANCE, that casts each argument to
 * Result and returns the lowercase DataManager.f0 applied to it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class DataManagerF0LowerMapper implements o3.a.i0.i {
    public static final DataManagerF0LowerMapper INSTANCE = new DataManagerF0LowerMapper();

    private DataManagerF0LowerMapper() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.f0((Result) obj);
    }
}
