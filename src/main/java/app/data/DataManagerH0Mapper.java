/*
 * Stateless o3.a.i0.i function, reachable only through INSTANCE, that casts each argument to
 * Result and returns DataManager.h0 applied to it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class DataManagerH0Mapper implements o3.a.i0.i {
    public static final DataManagerH0Mapper INSTANCE = new DataManagerH0Mapper();

    private DataManagerH0Mapper() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.h0((Result) obj);
    }
}
