package app.search.listener.post;

import w3.a.a.d_5;

import o3.a.i0.g;

public final class LogErrorConsumer<T> implements g<Throwable> {

    /**
     * Both instances behave identically: each only logs the throwable with its message.
     */
    public static final LogErrorConsumer errorLogInstance = new LogErrorConsumer();
    public static final LogErrorConsumer toastErrorInstance = new LogErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        d_5.c(throwable, throwable.getMessage(), new Object[0]);
    }
}
