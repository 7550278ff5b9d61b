/*
 * Stateless RxJava mapping function that turns each Result into the value of
 * DataManager.topicBundleData; the shared INSTANCE serves every caller.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultGenreMapper implements io.reactivex.functions.Function {
    public static final ResultGenreMapper INSTANCE = new ResultGenreMapper();

    private ResultGenreMapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return DataManager.topicBundleData((Result) result);
    }
}
