/*
 * Stateless RxJava mapping function that unwraps each Result with DataManager.objectData; a
 * non-Result input throws ClassCastException before that call is made.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultSearchMapper implements io.reactivex.functions.Function {
    public static final ResultSearchMapper INSTANCE = new ResultSearchMapper();

    private ResultSearchMapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return DataManager.objectData((Result) result);
    }
}
