/*
 * Stateless o3.a.i0.i function, reachable only through INSTANCE, that casts each argument to
 * Result and returns DataManager.u applied to it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class DataManagerUMapper implements o3.a.i0.i {
    public static final DataManagerUMapper INSTANCE = new DataManagerUMapper();

    private DataManagerUMapper() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.u((Result) obj);
    }
}
