/*
 * Stateless error handler reused through INSTANCE that logs each throwable with Timber and nothing
 * more.
 */
package app.channel.episode.callbacks;

public final class ThrowableLogger<T> implements io.reactivex.functions.Consumer<Throwable> {

    public static final ThrowableLogger INSTANCE = new ThrowableLogger<>();

    @Override
    public void accept(Throwable throwable) {
        timber.log.Timber.e(throwable);
    }
}
