/*
 * Stateless RxJava Function, reachable only through INSTANCE, that casts each argument to Result
 * and returns DataManager.postSummaryBundleData for it; a non-Result argument throws
 * ClassCastException.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class DataManagerVMapper implements io.reactivex.functions.Function {
    public static final DataManagerVMapper INSTANCE = new DataManagerVMapper();

    private DataManagerVMapper() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.postSummaryBundleData((Result) obj);
    }
}
