/*
 * Error consumer that logs each Throwable at error level through Timber, using one shared
 * stateless instance.
 */
package app.deeplink;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class ReportErrorConsumer implements Consumer {
    public static final ReportErrorConsumer INSTANCE = new ReportErrorConsumer();

    private ReportErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        Timber.e((Throwable) obj);
    }
}
