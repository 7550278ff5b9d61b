/*
 * Turns any clear result into an OnClearAction and discards the value it received.
 */
package app.history.reducer;

import io.reactivex.functions.Function;

public final class ClearResultMapper<T, R> implements Function<T, R> {

    public static final ClearResultMapper INSTANCE = new ClearResultMapper();

    @Override
    public Object apply(Object item) {
        return new EpisodeHistoriesReducer.OnClearAction();
    }
}
