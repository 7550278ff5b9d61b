/*
 * Wraps the reset's BatchBuffer as an OnHistoriesChangedAction. A non-buffer item throws
 * ClassCastException, which the caller replaces with an ErrorAction.
 */
package app.history.reducer;

import app.data.prefs.BatchBuffer;

import io.reactivex.functions.Function;

public final class ResetResultMapper<T, R> implements Function<T, R> {

    public static final ResetResultMapper INSTANCE = new ResetResultMapper();

    @Override
    public Object apply(Object item) {
        BatchBuffer it2 = (BatchBuffer) item;
        return new EpisodeHistoriesReducer.OnHistoriesChangedAction(it2);
    }
}
