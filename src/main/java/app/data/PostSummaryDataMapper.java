/*
 * Shared stateless mapper: apply casts the incoming object to Result and returns
 * DataManager.extractPostSummaryData for it, with no extra handling.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import o3.a.i0.i;

public final class PostSummaryDataMapper implements i {
    public static final PostSummaryDataMapper INSTANCE = new PostSummaryDataMapper();

    private PostSummaryDataMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.extractPostSummaryData((Result) obj);
    }
}
