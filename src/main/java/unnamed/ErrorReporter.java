/*
 * Error consumers for RxJava subscriptions, chosen by kind. Kind 0 logs the Throwable through
 * Timber at error level, and kinds 1 to 4 only read its message. The five shared instances hold
 * kinds 0 to 4. The aliases at the bottom reuse those same objects rather than creating new ones.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorReporter<T> implements Consumer {
    public ErrorReporter(int kind) {
        this.kind=kind;
    }
    public static final ErrorReporter errorLogger = new ErrorReporter<>(0);
    public static final ErrorReporter errorMessageLogger1 = new ErrorReporter<>(1);
    public static final ErrorReporter errorMessageLogger2 = new ErrorReporter<>(2);
    public static final ErrorReporter errorMessageLogger3 = new ErrorReporter<>(3);
    public static final ErrorReporter errorMessageLogger4 = new ErrorReporter<>(4);

    public final int kind;
    @Override
    public final void accept(Object it) {

        switch (kind){
            case 0:
                timber.log.Timber.e((Throwable) it);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                ((Throwable) it).getMessage();
                break;
            // Only kinds 0 to 4 are handled, so an instance built with any other kind throws
            // NullPointerException on every error it receives.
            default:throw null;
        }
    }

    /** NewReleaseChannelEpisodesActivity's names of the five, in the order it subscribes them. */
    public static final ErrorReporter loadedEpisodesError = errorLogger;
    public static final ErrorReporter searchStateError = errorMessageLogger1;
    public static final ErrorReporter downloadEpisodesError = errorMessageLogger2;
    public static final ErrorReporter episodesError = errorMessageLogger3;
    public static final ErrorReporter downloadStateError = errorMessageLogger4;
}
