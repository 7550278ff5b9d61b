/*
 * Stateless RxJava mapping function that passes each Result to DataManager.objectData and emits
 * its return value; a non-Result input throws ClassCastException.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultCommentMapper implements io.reactivex.functions.Function {
    public static final ResultCommentMapper INSTANCE = new ResultCommentMapper();

    private ResultCommentMapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return DataManager.objectData((Result) result);
    }
}
