package app.live.subscribe;

import o3.a.i0.g;

import w3.a.a.d_5;

public final class FollowErrorLogger<T> implements g<Throwable> {
    /**
     * Shared stateless instance; every failure goes to d_5.c with one fixed message.
     */
    public static final FollowErrorLogger INSTANCE = new FollowErrorLogger();

    public final void accept(Throwable th) {
        d_5.c(th, "follow error!", new Object[0]);
    }
}
