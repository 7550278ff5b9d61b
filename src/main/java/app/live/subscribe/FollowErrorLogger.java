package app.live.subscribe;

import io.reactivex.functions.Consumer;

import timber.log.Timber.d_5;

public final class FollowErrorLogger<T> implements Consumer<Throwable> {
    /**
     * Shared stateless instance; every failure goes to d_5.c with one fixed message.
     */
    public static final FollowErrorLogger INSTANCE = new FollowErrorLogger();

    public final void accept(Throwable th) {
        d_5.c(th, "follow error!", new Object[0]);
    }
}
