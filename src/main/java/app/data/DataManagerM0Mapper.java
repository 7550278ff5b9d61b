/*
 * Stateless o3.a.i0.i function, reachable only through INSTANCE, that casts each argument to
 * Result and returns DataManager.M0 applied to it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class DataManagerM0Mapper implements o3.a.i0.i {
    public static final DataManagerM0Mapper INSTANCE = new DataManagerM0Mapper();

    private DataManagerM0Mapper() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.M0((Result) obj);
    }
}
