/*
 * Stateless o3.a.i0.i function, reachable only through INSTANCE, that casts each argument to
 * Result and returns DataManager.G0 applied to it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class DataManagerG0Mapper implements o3.a.i0.i {
    public static final DataManagerG0Mapper INSTANCE = new DataManagerG0Mapper();

    private DataManagerG0Mapper() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.G0((Result) obj);
    }
}
