package app.deeplink;

import o3.a.i0.g;

/**
 * Prints the stack trace to standard error and does nothing else.
 */
public final class LogErrorConsumer implements g {
    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

    private LogErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
