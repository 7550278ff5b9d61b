/*
 * Wraps an error from the episode status load into an ErrorAction, so the stream ends with an
 * action instead of failing.
 */
package app.radio.episode.load;

public final class AsyncErrorMapper<T, R> implements io.reactivex.functions.Function<Throwable, EpisodeStatusReducer.ErrorAction> {
    public static final AsyncErrorMapper instance = new AsyncErrorMapper();

    @Override
    public EpisodeStatusReducer.ErrorAction apply(Throwable th) {
        return new EpisodeStatusReducer.ErrorAction(th);
    }
}
