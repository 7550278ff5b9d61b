/*
 * Stateless singleton error consumer that prints each throwable's stack trace to standard error
 * instead of routing it through the fragment.
 */
package k.a.a.a.a.a.c.episodesearch.listeners;

import io.reactivex.functions.Consumer;

public final class StackTraceConsumer implements Consumer {
    public static final StackTraceConsumer INSTANCE = new StackTraceConsumer();

    private StackTraceConsumer() {
    }

    @Override
    public final void accept(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
