/*
 * Stateless o3.a.i0.i function, reachable only through INSTANCE, that casts each argument to
 * Result and returns DataManager.u0 applied to it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class DataManagerU0Mapper implements o3.a.i0.i {
    public static final DataManagerU0Mapper INSTANCE = new DataManagerU0Mapper();

    private DataManagerU0Mapper() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.u0((Result) obj);
    }
}
