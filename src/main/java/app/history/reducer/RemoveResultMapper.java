/*
 * Casts the removal result to BatchBuffer and wraps it for the reducer. A wrong type throws
 * ClassCastException, which becomes an ErrorAction downstream.
 */
package app.history.reducer;

import app.data.prefs.BatchBuffer;

import io.reactivex.functions.Function;

public final class RemoveResultMapper<T, R> implements Function<T, R> {

    public static final RemoveResultMapper INSTANCE = new RemoveResultMapper();

    @Override
    public Object apply(Object item) {
        BatchBuffer it2 = (BatchBuffer) item;
        return new EpisodeHistoriesReducer.OnHistoriesChangedAction(it2);
    }
}
