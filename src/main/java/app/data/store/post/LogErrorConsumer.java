package app.data.store.post;

import o3.a.i0.Consumer;

public final class LogErrorConsumer<T> implements Consumer<Throwable> {
    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

    @Override
    public final void accept(Throwable th) {
        // Logs only the error message; the error is not rethrown.
        w3.a.a.d_5.b("getNeedSyncFollowedTopic error : " + th.getMessage(), new Object[0]);
    }
}
