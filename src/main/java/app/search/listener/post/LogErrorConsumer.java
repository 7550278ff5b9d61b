package app.search.listener.post;

import w3.a.a.d_5;

import io.reactivex.functions.Consumer;

public final class LogErrorConsumer<T> implements Consumer<Throwable> {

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
