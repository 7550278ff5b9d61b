package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import io.reactivex.functions.Function;

/**
 * Stateless, so one shared INSTANCE suffices. Input must be a Result, otherwise a
 * ClassCastException follows.
 */
public final class SearchChannelsMapper implements Function {
    public static final SearchChannelsMapper INSTANCE = new SearchChannelsMapper();

    private SearchChannelsMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.extractSearchChannels((Result) obj);
    }
}
