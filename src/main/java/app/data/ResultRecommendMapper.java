/*
 * Stateless mapping callback that turns each Result into the value of
 * DataManager.extractSharedChannelsInfo; a non-Result argument throws ClassCastException.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultRecommendMapper implements o3.a.i0.i {
    public static final ResultRecommendMapper INSTANCE = new ResultRecommendMapper();

    private ResultRecommendMapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return DataManager.extractSharedChannelsInfo((Result) result);
    }
}
