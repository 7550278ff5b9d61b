package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import io.reactivex.functions.Function;

/**
 * Stateless, so one shared INSTANCE serves all callers. Input must be a Result or the cast throws.
 */
public final class PostSummaryEntryMapper implements Function {
    public static final PostSummaryEntryMapper INSTANCE = new PostSummaryEntryMapper();

    private PostSummaryEntryMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.extractPostSummaryEntry((Result) obj);
    }
}
