/*
 * Shared stateless RxJava Function whose apply casts each value to Result and returns
 * DataManager.objectData for it; any other input type throws ClassCastException.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultToListMapper implements io.reactivex.functions.Function {
    public static final ResultToListMapper INSTANCE = new ResultToListMapper();

    private ResultToListMapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return DataManager.objectData((Result) result);
    }
}
