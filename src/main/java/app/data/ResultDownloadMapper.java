/*
 * Stateless mapping callback that emits DataManager.extractRawData applied to each Result; it
 * keeps no fields, so one shared INSTANCE is enough.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultDownloadMapper implements o3.a.i0.i {
    public static final ResultDownloadMapper INSTANCE = new ResultDownloadMapper();

    private ResultDownloadMapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return DataManager.extractRawData((Result) result);
    }
}
