/*
 * Stateless RxJava mapping function that emits DataManager.objectData of each Result; it holds no
 * fields, so it is used only through its single INSTANCE.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultHistoryMapper implements io.reactivex.functions.Function {
    public static final ResultHistoryMapper INSTANCE = new ResultHistoryMapper();

    private ResultHistoryMapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return DataManager.objectData((Result) result);
    }
}
