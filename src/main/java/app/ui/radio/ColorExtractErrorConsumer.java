/*
 * Shared RxJava error handler that logs a color-extraction failure as a Timber warning with the
 * throwable attached.
 */
package app.ui.radio;

import io.reactivex.functions.Consumer;

public final class ColorExtractErrorConsumer<T> implements Consumer<Throwable> {

    public static final ColorExtractErrorConsumer INSTANCE = new ColorExtractErrorConsumer<>();

    @Override
    public void accept(Throwable th) {
        timber.log.Timber.w(th, "Extract error!", new Object[0]);
    }
}
