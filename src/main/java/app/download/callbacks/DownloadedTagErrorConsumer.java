/*
 * Shared, stateless error handler for Rx subscriptions that prints the Throwable's stack trace.
 */
package app.download.callbacks;

import io.reactivex.functions.Consumer;

public final class DownloadedTagErrorConsumer<T> implements Consumer {
    public static final DownloadedTagErrorConsumer INSTANCE = new DownloadedTagErrorConsumer<>();

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
