package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import io.reactivex.functions.Function;

/**
 * Stateless, so the shared INSTANCE is reused. Input must be a Result or the cast throws.
 */
public final class ResultListMapper implements Function {
    public static final ResultListMapper INSTANCE = new ResultListMapper();

    private ResultListMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.extractResultList((Result) obj);
    }
}
