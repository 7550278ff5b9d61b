/*
 * Logs each error it receives through Timber with the prefix "timer error : "; the single shared
 * INSTANCE serves every caller.
 */
package app.meditation.minibar;

import io.reactivex.functions.Consumer;
import app.util.CommonHelpers;

public final class TimerErrorLogger<T> implements Consumer {
    public static final TimerErrorLogger INSTANCE = new TimerErrorLogger<Object>();

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // Only the message is logged, not the stack trace, and a null message prints as "timer
        // error : null".
        timber.log.Timber.e("timer error : " + ((Throwable) obj).getMessage(), new Object[0]);
    }
}
