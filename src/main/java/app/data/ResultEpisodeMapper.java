/*
 * Stateless RxJava mapping function that turns each Result into what DataManager.accountData
 * returns; the private constructor leaves INSTANCE as the only instance.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultEpisodeMapper implements io.reactivex.functions.Function {
    public static final ResultEpisodeMapper INSTANCE = new ResultEpisodeMapper();

    private ResultEpisodeMapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return DataManager.accountData((Result) result);
    }
}
