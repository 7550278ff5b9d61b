package app.live.subscribe;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class FollowErrorLogger<T> implements Consumer<Throwable> {
    /**
     * Shared stateless instance; every failure goes to Timber.w with one fixed message.
     */
    public static final FollowErrorLogger INSTANCE = new FollowErrorLogger();

    public final void accept(Throwable th) {
        Timber.w(th, "follow error!", new Object[0]);
    }
}
