/*
 * Logs each stream error, cast to Throwable; the single shared instance handles errors for
 * reply-count updates in the hot list.
 */
package fm.welvilin.audio.radio.podcast.ui.community;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class ErrorLogger<T> implements Consumer {
    public static final ErrorLogger INSTANCE = new ErrorLogger<>();

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        Timber.d_5.a(th);
    }
}
