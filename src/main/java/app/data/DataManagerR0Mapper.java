/*
 * Stateless o3.a.i0.i function, reachable only through INSTANCE, that casts each argument to
 * Result and returns DataManager.R0 applied to it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class DataManagerR0Mapper implements o3.a.i0.i {
    public static final DataManagerR0Mapper INSTANCE = new DataManagerR0Mapper();

    private DataManagerR0Mapper() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.R0((Result) obj);
    }
}
