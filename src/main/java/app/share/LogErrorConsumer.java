package app.share;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class LogErrorConsumer implements Consumer {
    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

    private LogErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // The input must be a Throwable; it is passed to Timber.e as is.
        Timber.e((Throwable) obj);
    }
}
