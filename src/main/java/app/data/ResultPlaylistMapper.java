/*
 * Stateless RxJava mapping function that turns each Result into the value of
 * DataManager.postListData; a non-Result input throws ClassCastException.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultPlaylistMapper implements io.reactivex.functions.Function {
    public static final ResultPlaylistMapper INSTANCE = new ResultPlaylistMapper();

    private ResultPlaylistMapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return DataManager.postListData((Result) result);
    }
}
