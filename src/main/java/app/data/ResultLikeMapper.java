/*
 * Stateless RxJava mapping function that unwraps a Result through DataManager.objectData and emits
 * what it returns; one INSTANCE is shared.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultLikeMapper implements io.reactivex.functions.Function {
    public static final ResultLikeMapper INSTANCE = new ResultLikeMapper();

    private ResultLikeMapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return DataManager.objectData((Result) result);
    }
}
