/*
 * Stateless RxJava Function, reachable only through INSTANCE, that casts each argument to Result
 * and returns DataManager.searchChannelBundleData for it; a non-Result argument throws
 * ClassCastException before that call.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class DataManagerR0LowerMapper implements io.reactivex.functions.Function {
    public static final DataManagerR0LowerMapper INSTANCE = new DataManagerR0LowerMapper();

    private DataManagerR0LowerMapper() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.searchChannelBundleData((Result) obj);
    }
}
