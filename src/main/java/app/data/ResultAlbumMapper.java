/*
 * Stateless RxJava mapping function that unwraps each Result through DataManager.channelData; it
 * holds no state, so the shared INSTANCE serves all callers.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultAlbumMapper implements io.reactivex.functions.Function {
    public static final ResultAlbumMapper INSTANCE = new ResultAlbumMapper();

    private ResultAlbumMapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return DataManager.channelData((Result) result);
    }
}
