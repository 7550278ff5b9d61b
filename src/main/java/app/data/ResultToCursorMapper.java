/*
 * Shared stateless RxJava Function whose apply casts each value to Result and returns
 * DataManager.postListData for it; any other input type throws ClassCastException.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultToCursorMapper implements io.reactivex.functions.Function {
    public static final ResultToCursorMapper INSTANCE = new ResultToCursorMapper();

    private ResultToCursorMapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return DataManager.postListData((Result) result);
    }
}
