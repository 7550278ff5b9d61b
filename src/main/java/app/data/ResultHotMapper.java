/*
 * Stateless mapping callback that returns DataManager.extractPostSummaryInfo for each Result; a
 * value of any other type throws ClassCastException.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultHotMapper implements o3.a.i0.i {
    public static final ResultHotMapper INSTANCE = new ResultHotMapper();

    private ResultHotMapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return DataManager.extractPostSummaryInfo((Result) result);
    }
}
