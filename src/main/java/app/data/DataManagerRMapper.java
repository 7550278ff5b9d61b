/*
 * Stateless o3.a.i0.i function, reachable only through INSTANCE, that casts each argument to
 * Result and returns DataManager.R applied to it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class DataManagerRMapper implements o3.a.i0.i {
    public static final DataManagerRMapper INSTANCE = new DataManagerRMapper();

    private DataManagerRMapper() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.R((Result) obj);
    }
}
