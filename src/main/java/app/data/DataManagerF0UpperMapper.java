/*
 * Stateless o3.a.i0.i function, reachable only through INSTANCE, that casts each argument to
 * Result and returns the uppercase DataManager.F0 applied to it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class DataManagerF0UpperMapper implements o3.a.i0.i {
    public static final DataManagerF0UpperMapper INSTANCE = new DataManagerF0UpperMapper();

    private DataManagerF0UpperMapper() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.F0((Result) obj);
    }
}
