/*
 * Stateless mapping callback that maps each Result through DataManager.extractUploadFile and
 * returns the outcome; non-Result input throws ClassCastException.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultFeedMapper implements o3.a.i0.i {
    public static final ResultFeedMapper INSTANCE = new ResultFeedMapper();

    private ResultFeedMapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return DataManager.extractUploadFile((Result) result);
    }
}
