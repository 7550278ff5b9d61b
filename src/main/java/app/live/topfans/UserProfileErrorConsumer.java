/*
 * Shared stateless RxJava error consumer that logs the received Throwable as a Timber warning with
 * a fixed message and no format arguments.
 */
package app.live.topfans;

import io.reactivex.functions.Consumer;

public final class UserProfileErrorConsumer<T> implements Consumer {
    public static final UserProfileErrorConsumer INSTANCE = new UserProfileErrorConsumer();

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        Object[] objArr = new Object[0];
        timber.log.Timber.w(th, "getUserProfile error!", objArr);
    }
}
