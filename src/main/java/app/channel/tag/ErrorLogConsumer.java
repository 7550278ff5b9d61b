/*
 * RxJava error consumer that logs each throwable through Timber at error level; one shared
 * instance serves all subscribers.
 */
package app.channel.tag;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer<T> implements Consumer<Throwable> {

    public static final ErrorLogConsumer ERROR_LOGGER = new ErrorLogConsumer<>();

    @Override
    public void accept(Throwable e) {
        timber.log.Timber.e(e);
    }
}
