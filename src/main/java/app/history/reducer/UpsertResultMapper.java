/*
 * Wraps the upsert's BatchBuffer, already filtered to non-empty, as an OnHistoriesChangedAction. A
 * wrong item type throws ClassCastException, which ends as an ErrorAction.
 */
package app.history.reducer;

import app.data.prefs.BatchBuffer;

import io.reactivex.functions.Function;

public final class UpsertResultMapper<T, R> implements Function<T, R> {

    public static final UpsertResultMapper INSTANCE = new UpsertResultMapper();

    @Override
    public Object apply(Object item) {
        BatchBuffer it2 = (BatchBuffer) item;
        return new EpisodeHistoriesReducer.OnHistoriesChangedAction(it2);
    }
}
