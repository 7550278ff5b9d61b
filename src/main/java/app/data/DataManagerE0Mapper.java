/*
 * Stateless o3.a.i0.i function, reachable only through INSTANCE, that casts each argument to
 * Result and returns DataManager.e0 applied to it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class DataManagerE0Mapper implements o3.a.i0.i {
    public static final DataManagerE0Mapper INSTANCE = new DataManagerE0Mapper();

    private DataManagerE0Mapper() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.e0((Result) obj);
    }
}
