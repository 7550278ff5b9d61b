/*
 * Shared stateless RxJava Function whose apply casts each value to Result and returns
 * DataManager.objectData for it; other input types throw ClassCastException.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultToIdMapper implements io.reactivex.functions.Function {
    public static final ResultToIdMapper INSTANCE = new ResultToIdMapper();

    private ResultToIdMapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return DataManager.objectData((Result) result);
    }
}
