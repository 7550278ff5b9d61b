/*
 * RxJava Consumer with one shared instance that prints the stack trace of each received Throwable.
 */
package app.wallet.dialog;

import io.reactivex.functions.Consumer;

public final class StackTracePrinter<T> implements Consumer {
    public static final StackTracePrinter INSTANCE = new StackTracePrinter();

    @Override
    public final void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
