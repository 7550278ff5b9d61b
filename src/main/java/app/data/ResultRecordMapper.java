/*
 * Stateless RxJava mapping function that unwraps each Result via DataManager.objectData and emits
 * the outcome; one shared INSTANCE serves all callers.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultRecordMapper implements io.reactivex.functions.Function {
    public static final ResultRecordMapper INSTANCE = new ResultRecordMapper();

    private ResultRecordMapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return DataManager.objectData((Result) result);
    }
}
