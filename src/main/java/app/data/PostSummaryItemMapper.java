package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import io.reactivex.functions.Function;

/**
 * Stateless, so one shared INSTANCE serves all callers. Input must be a Result or the cast throws.
 */
public final class PostSummaryItemMapper implements Function {
    public static final PostSummaryItemMapper INSTANCE = new PostSummaryItemMapper();

    private PostSummaryItemMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.extractPostSummaryItem((Result) obj);
    }
}
