/*
 * Stateless shared consumer that logs each Throwable through Timber at error level, including its
 * stack trace; use INSTANCE, since the constructor is private.
 */
package app.network.ui;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class ErrorLogger implements Consumer {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        Timber.e((Throwable) obj);
    }
}
