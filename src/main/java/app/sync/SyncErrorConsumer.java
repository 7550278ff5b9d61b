package app.sync;

import o3.a.i0.g;

public final class SyncErrorConsumer<T> implements g {
    public static final SyncErrorConsumer INSTANCE = new SyncErrorConsumer();

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        // Empty array: the message has no format arguments.
        Object[] objArr = new Object[0];
        w3.a.a.d_5.c(th, "sync event error!", objArr);
    }
}
