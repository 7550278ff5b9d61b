/*
 * Uncaught-exception handler that keeps a start time and the handler given at construction. On
 * each uncaught exception, it passes both, with the thread and the throwable, to the static
 * AppLifecycle.handleUncaughtException.
 */
package app.lifecycle;

public final class ThreadExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final long startTime;
    /**
     * This handler is only stored and forwarded here; whether it is ever invoked is up to
     * handleUncaughtException.
     */
    private final Thread.UncaughtExceptionHandler previousHandler;

    public ThreadExceptionHandler(long startTime, Thread.UncaughtExceptionHandler previousHandler) {
        this.startTime = startTime;
        this.previousHandler = previousHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        AppLifecycle.handleUncaughtException(startTime, previousHandler, thread, ex);
    }
}
