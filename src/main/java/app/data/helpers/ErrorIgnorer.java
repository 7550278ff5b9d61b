/*
 * Shared singleton Consumer whose accept discards any value it receives, null included.
 */
package app.data.helpers;

public final class ErrorIgnorer<T> implements io.reactivex.functions.Consumer {
    public static final ErrorIgnorer instance = new ErrorIgnorer<>();

    // Errors are deliberately ignored.
    @Override
    public void accept(Object obj) {
    }
}
