/*
 * Turns an error from the episode fetch stream into an ErrorAction, so the stream completes with
 * that action instead of failing.
 */
package app.radio.episode.load;

public final class ThrowableToErrorMapper<T, R> implements io.reactivex.functions.Function<Throwable, EpisodeStatusReducer.ErrorAction> {
    public static final ThrowableToErrorMapper instance = new ThrowableToErrorMapper();

    @Override
    public EpisodeStatusReducer.ErrorAction apply(Throwable th) {
        return new EpisodeStatusReducer.ErrorAction(th);
    }
}
