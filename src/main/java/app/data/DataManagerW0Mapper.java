/*
 * Stateless o3.a.i0.i function, reachable only through INSTANCE, that casts each argument to
 * Result and returns DataManager.w0 applied to it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class DataManagerW0Mapper implements o3.a.i0.i {
    public static final DataManagerW0Mapper INSTANCE = new DataManagerW0Mapper();

    private DataManagerW0Mapper() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.w0((Result) obj);
    }
}
