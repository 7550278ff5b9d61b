/*
 * Single shared stateless mapper: apply casts each incoming object to Result and returns
 * DataManager.extractSearchChannelBundle for it, so non-Result input throws ClassCastException.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import o3.a.i0.i;

public final class SearchChannelBundleMapper implements i {
    public static final SearchChannelBundleMapper INSTANCE = new SearchChannelBundleMapper();

    private SearchChannelBundleMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.extractSearchChannelBundle((Result) obj);
    }
}
