/*
 * Mapping callback bound to one DataManager: each Result goes to that manager's instance method
 * handleEpisodeResult, so unlike the static mappers it needs an instance.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultPostMapper implements o3.a.i0.i {
    private final DataManager manager;

    public ResultPostMapper(DataManager dataManager) {
        this.manager = dataManager;
    }

    @Override
    public final Object apply(Object result) throws Exception {
        return this.manager.handleEpisodeResult((Result) result);
    }
}
