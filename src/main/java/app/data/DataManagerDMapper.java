/*
 * Stateless RxJava Function, reachable only through INSTANCE, that casts each argument to Result
 * and returns DataManager.uploadBigFileData for it; a non-Result argument throws
 * ClassCastException.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class DataManagerDMapper implements io.reactivex.functions.Function {
    public static final DataManagerDMapper INSTANCE = new DataManagerDMapper();

    private DataManagerDMapper() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.uploadBigFileData((Result) obj);
    }
}
