/*
 * Stateless o3.a.i0.i function, reachable only through INSTANCE, that casts each argument to
 * Result and returns DataManager.J0 applied to it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class DataManagerJ0Mapper implements o3.a.i0.i {
    public static final DataManagerJ0Mapper INSTANCE = new DataManagerJ0Mapper();

    private DataManagerJ0Mapper() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.J0((Result) obj);
    }
}
