/*
 * Stateless RxJava Function, reachable only through INSTANCE, that casts each argument to Result
 * and returns DataManager.listData for it; a non-Result argument throws ClassCastException.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class DataManagerOMapper implements io.reactivex.functions.Function {
    public static final DataManagerOMapper INSTANCE = new DataManagerOMapper();

    private DataManagerOMapper() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.listData((Result) obj);
    }
}
