/*
 * Stateless RxJava mapping function that turns each Result into the value DataManager.episodeData
 * returns for it; one shared INSTANCE serves all callers.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultBannerMapper implements io.reactivex.functions.Function {
    public static final ResultBannerMapper INSTANCE = new ResultBannerMapper();

    private ResultBannerMapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return DataManager.episodeData((Result) result);
    }
}
