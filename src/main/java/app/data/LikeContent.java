package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import io.reactivex.functions.Function;

/**
 * Stateless, so the shared INSTANCE is reused. A non-Result input fails at the cast.
 */
public final class LikeContent implements Function {
    public static final LikeContent INSTANCE = new LikeContent();

    private LikeContent() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.extractUserLikeList((Result) obj);
    }
}
