/*
 * Stateless RxJava mapping function that unwraps each Result with DataManager.objectData; the
 * private constructor makes INSTANCE the only instance.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultFavoriteMapper implements io.reactivex.functions.Function {
    public static final ResultFavoriteMapper INSTANCE = new ResultFavoriteMapper();

    private ResultFavoriteMapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return DataManager.objectData((Result) result);
    }
}
