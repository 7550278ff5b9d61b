package app.download.callbacks;

import o3.a.i0.g;

public final class ThrowableLogConsumer<T> implements g {

    /**
     * Stateless, so one shared instance serves every subscription.
     */
    public static final ThrowableLogConsumer INSTANCE = new ThrowableLogConsumer();

    @Override
    public void accept(Object t) {
        Throwable it = (Throwable) t;
        w3.a.a.d_5.a(it);
    }
}
