/*
 * Shared RxJava Consumer that prints the stack trace of each Throwable it receives. Any value that
 * is not a Throwable fails the cast with a ClassCastException.
 */
package app.ui.episode.listener;

import io.reactivex.functions.Consumer;

public final class StackTraceLogger implements Consumer {

    public static final StackTraceLogger INSTANCE = new StackTraceLogger();

    private StackTraceLogger() {
    }

    @Override
    public final void accept(Object t) {
        ((Throwable)t).printStackTrace();
    }
}
