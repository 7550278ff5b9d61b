/*
 * Prints a failed subscription's stack trace to standard error; the error is not rethrown.
 */
package app.history.reducer;

import io.reactivex.functions.Consumer;

public final class ErrorLogger<T> implements Consumer<Throwable> {

    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public void accept(Throwable error) {
        error.printStackTrace();
    }
}
