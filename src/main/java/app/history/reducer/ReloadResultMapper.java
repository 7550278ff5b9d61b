/*
 * Wraps a reload's BatchBuffer as an OnHistoriesChangedAction. Any other item type throws
 * ClassCastException, which the caller's onErrorReturnItem turns into an ErrorAction.
 */
package app.history.reducer;

import app.data.prefs.BatchBuffer;

import io.reactivex.functions.Function;

public final class ReloadResultMapper<T, R> implements Function<T, R> {

    public static final ReloadResultMapper INSTANCE = new ReloadResultMapper();

    @Override
    public Object apply(Object item) {
        BatchBuffer it2 = (BatchBuffer) item;
        return new EpisodeHistoriesReducer.OnHistoriesChangedAction(it2);
    }
}
