/*
 * Stateless RxJava Function, reachable only through INSTANCE, that casts each argument to Result
 * and returns DataManager.episodeData for it; a non-Result argument throws ClassCastException.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class DataManagerEUpperMapper implements io.reactivex.functions.Function {
    public static final DataManagerEUpperMapper INSTANCE = new DataManagerEUpperMapper();

    private DataManagerEUpperMapper() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.episodeData((Result) obj);
    }
}
