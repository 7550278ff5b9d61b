/*
 * Shared mapper with no fields: apply casts the incoming object to Result and returns the value of
 * DataManager.extractProcessedInfo for it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import o3.a.i0.i;

public final class ProcessedInfoMapper implements i {
    public static final ProcessedInfoMapper INSTANCE = new ProcessedInfoMapper();

    private ProcessedInfoMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.extractProcessedInfo((Result) obj);
    }
}
