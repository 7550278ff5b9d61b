package app.share;

import o3.a.i0.g;

import w3.a.a.d_5;

public final class LogErrorConsumer implements g {
    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

    private LogErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // The input must be a Throwable; it is passed to d_5.a as is.
        d_5.a((Throwable) obj);
    }
}
