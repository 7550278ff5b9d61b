/*
 * Stateless RxJava Function, reachable only through INSTANCE, that casts each argument to Result
 * and returns DataManager.notificationInfoBundleData for it; a non-Result argument throws
 * ClassCastException.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class DataManagerYMapper implements io.reactivex.functions.Function {
    public static final DataManagerYMapper INSTANCE = new DataManagerYMapper();

    private DataManagerYMapper() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.notificationInfoBundleData((Result) obj);
    }
}
