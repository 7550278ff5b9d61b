/*
 * RxJava error consumer that does nothing after logging; an item that is not a Throwable fails the
 * cast with ClassCastException.
 */
package k.a.a.a.a.a.c.episodesearch.listeners;

import io.reactivex.functions.Consumer;

/**
 * Stateless singleton that passes each throwable to Timber.e.
 */
public final class LogErrorConsumer implements Consumer {
    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

    private LogErrorConsumer() {}

    @Override
    public final void accept(Object t) {
        Throwable it = (Throwable) t;
        timber.log.Timber.e(it);
    }
}
