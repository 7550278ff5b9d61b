/*
 * Shared stateless RxJava error handler that casts each received item to Throwable and prints its
 * stack trace.
 */
package fm.welvilin.live.ui.replays;

import io.reactivex.functions.Consumer;

// Prints errors of the replays request
public final class ErrorLogger<T> implements Consumer {
    public static final ErrorLogger INSTANCE = new ErrorLogger<>();
    
    @java.lang.Override()
    public final void accept(Object it) {
        ((Throwable) it).printStackTrace();
    }
}
