/*
 * Shared stateless error consumer that casts the received item to Throwable and passes it to the
 * static AppLifecycle.logDownloadError.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class DownloadErrorConsumer implements Consumer {
    public static final DownloadErrorConsumer INSTANCE = new DownloadErrorConsumer();

    private DownloadErrorConsumer() {
    }

    @Override
    public final void accept(Object o) throws Exception {
        AppLifecycle.logDownloadError((Throwable) o);
    }
}
