package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import io.reactivex.functions.Function;

/**
 * Stateless, so one shared INSTANCE serves every caller. Input must be a Result, otherwise
 * ClassCastException.
 */
public final class SearchChannelBundleMapper implements Function {
    public static final SearchChannelBundleMapper INSTANCE = new SearchChannelBundleMapper();

    private SearchChannelBundleMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.extractSearchChannelBundle((Result) obj);
    }
}
