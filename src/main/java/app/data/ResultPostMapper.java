package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

/**
 * Needs a DataManager instance, since handleEpisodeResult is called on it, not statically.
 */
public final class ResultPostMapper implements io.reactivex.functions.Function {
    private final DataManager manager;

    public ResultPostMapper(DataManager dataManager) {
        this.manager = dataManager;
    }

    @Override
    public final Object apply(Object result) throws Exception {
        return this.manager.handleEpisodeResult((Result) result);
    }
}
