/*
 * Stateless o3.a.i0.i function, reachable only through INSTANCE, that casts each argument to
 * Result and returns DataManager.X0 applied to it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class DataManagerX0Mapper implements o3.a.i0.i {
    public static final DataManagerX0Mapper INSTANCE = new DataManagerX0Mapper();

    private DataManagerX0Mapper() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.X0((Result) obj);
    }
}
