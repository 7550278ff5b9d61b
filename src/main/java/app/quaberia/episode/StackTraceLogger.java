package app.quaberia.episode;

import io.reactivex.functions.Consumer;

/**
 * Error handler that prints the stack trace of a throwable
 */
public final class StackTraceLogger implements Consumer<Throwable> {

    /**
     * Stateless, so one shared instance serves every subscriber.
     */
    public static final StackTraceLogger INSTANCE = new StackTraceLogger();

    private StackTraceLogger() {
    }

    /**
     * Only prints the trace; the error is not rethrown.
     */
    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
