/*
 * Stateless error handler, shared through INSTANCE, that logs the throwable with Timber and does
 * nothing else.
 */
package app.channel.episode.callbacks;

public final class ReportErrorLogger<T> implements io.reactivex.functions.Consumer<Throwable> {

    public static final ReportErrorLogger INSTANCE = new ReportErrorLogger<>();

    @Override
    public void accept(Throwable throwable) {
        timber.log.Timber.e(throwable);
    }
}
