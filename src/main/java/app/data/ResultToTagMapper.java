/*
 * Shared stateless instance implementing o3.a.i0.i; apply casts each value to Result and returns
 * DataManager.extractEpisodeBundleB for it, and fails on non-Result input.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultToTagMapper implements o3.a.i0.i {
    public static final ResultToTagMapper INSTANCE = new ResultToTagMapper();

    private ResultToTagMapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return DataManager.extractEpisodeBundleB((Result) result);
    }
}
