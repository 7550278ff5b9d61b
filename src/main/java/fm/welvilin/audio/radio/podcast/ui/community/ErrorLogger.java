/*
 * Shared RxJava error consumer that casts each received value to Throwable and logs it through
 * Timber.
 */
package fm.welvilin.audio.radio.podcast.ui.community;

import io.reactivex.functions.Consumer;

public final class ErrorLogger<T> implements Consumer {

    public static final ErrorLogger INSTANCE = new ErrorLogger<Throwable>();

    @Override
    public void accept(Object t) {
        final Throwable t2 = (Throwable) t;
        timber.log.Timber.e(t2);
    }
}
