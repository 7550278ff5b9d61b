/*
 * Stateless o3.a.i0.i function, reachable only through INSTANCE, that casts each argument to
 * Result and returns the uppercase DataManager.D applied to it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class DataManagerDUpperMapper implements o3.a.i0.i {
    public static final DataManagerDUpperMapper INSTANCE = new DataManagerDUpperMapper();

    private DataManagerDUpperMapper() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.D((Result) obj);
    }
}
