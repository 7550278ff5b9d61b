/*
 * Stateless RxJava mapping function that emits DataManager.objectData of each Result; it holds no
 * fields, so callers share its single INSTANCE.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultTopicMapper implements io.reactivex.functions.Function {
    public static final ResultTopicMapper INSTANCE = new ResultTopicMapper();

    private ResultTopicMapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return DataManager.objectData((Result) result);
    }
}
