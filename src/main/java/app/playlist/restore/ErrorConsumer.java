/*
 * Provides one shared Rx error consumer whose accept ignores every Throwable passed to it.
 */
package app.playlist.restore;

public final class ErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer<>();

    @Override
    public final void accept(Throwable th) {
    }
}
