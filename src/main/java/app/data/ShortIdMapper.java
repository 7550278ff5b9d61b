package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import io.reactivex.functions.Function;

/**
 * Stateless, so one shared INSTANCE suffices. Non-Result input fails at the cast.
 */
public final class ShortIdMapper implements Function {
    public static final ShortIdMapper INSTANCE = new ShortIdMapper();

    private ShortIdMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.extractShortId((Result) obj);
    }
}
