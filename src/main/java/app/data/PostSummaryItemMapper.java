/*
 * Stateless mapper kept as INSTANCE; apply casts each input to Result and returns
 * DataManager.extractPostSummaryItem of it, and a non-Result input throws ClassCastException.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import o3.a.i0.i;

public final class PostSummaryItemMapper implements i {
    public static final PostSummaryItemMapper INSTANCE = new PostSummaryItemMapper();

    private PostSummaryItemMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.extractPostSummaryItem((Result) obj);
    }
}
