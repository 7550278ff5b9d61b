/*
 * Shared stateless instance implementing o3.a.i0.i; apply casts each value to Result and returns
 * DataManager.extractRawValue for it, and fails on non-Result input.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultToItemsMapper implements o3.a.i0.i {
    public static final ResultToItemsMapper INSTANCE = new ResultToItemsMapper();

    private ResultToItemsMapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return DataManager.extractRawValue((Result) result);
    }
}
