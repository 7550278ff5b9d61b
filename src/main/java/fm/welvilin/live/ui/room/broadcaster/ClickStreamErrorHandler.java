/*
 * RxJava error consumer that prints the stack trace of each error it receives.
 */
package fm.welvilin.live.ui.room.broadcaster;

import io.reactivex.functions.Consumer;

public final class ClickStreamErrorHandler<T> implements Consumer {
    public static final ClickStreamErrorHandler INSTANCE = new ClickStreamErrorHandler<>();

    /**
     * The argument is cast to Throwable, so any other object throws ClassCastException.
     */
    @Override
    public void accept(Object error) {
        ((Throwable) error).printStackTrace();
    }
}
