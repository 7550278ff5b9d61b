/*
 * Stateless error handler, shared through INSTANCE, that only logs the throwable with Timber.
 */
package app.channel.episode.callbacks;

public final class ErrorLogger<T> implements io.reactivex.functions.Consumer<Throwable> {

    public static final ErrorLogger INSTANCE = new ErrorLogger<>();

    @Override
    public void accept(Throwable throwable) {
        timber.log.Timber.e(throwable);
    }
}
