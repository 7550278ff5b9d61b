/*
 * Stateless RxJava mapping function that passes each Result to DataManager.objectData and emits
 * its return value; the private constructor makes INSTANCE unique.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultRegionMapper implements io.reactivex.functions.Function {
    public static final ResultRegionMapper INSTANCE = new ResultRegionMapper();

    private ResultRegionMapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return DataManager.objectData((Result) result);
    }
}
