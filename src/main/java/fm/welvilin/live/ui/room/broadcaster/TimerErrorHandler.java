/*
 * RxJava error consumer that prints the stack trace of each error it receives.
 */
package fm.welvilin.live.ui.room.broadcaster;

import io.reactivex.functions.Consumer;

public final class TimerErrorHandler<T> implements Consumer {
    /**
     * The class holds no state, so this one instance can be shared.
     */
    public static final TimerErrorHandler INSTANCE = new TimerErrorHandler<>();

    @Override
    public void accept(Object error) {
        ((Throwable) error).printStackTrace();
    }
}
