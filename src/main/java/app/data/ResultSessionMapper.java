/*
 * Stateless mapping callback that returns DataManager.extractSyncResultPayload for each Result;
 * one shared INSTANCE is enough since it keeps no fields.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultSessionMapper implements o3.a.i0.i {
    public static final ResultSessionMapper INSTANCE = new ResultSessionMapper();

    private ResultSessionMapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return DataManager.extractSyncResultPayload((Result) result);
    }
}
