/*
 * Stateless mapping callback that maps each Result through DataManager.extractSynchronizeStatus;
 * any argument that is not a Result throws ClassCastException.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultTrendingMapper implements o3.a.i0.i {
    public static final ResultTrendingMapper INSTANCE = new ResultTrendingMapper();

    private ResultTrendingMapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return DataManager.extractSynchronizeStatus((Result) result);
    }
}
