package app.live.topfans;

import o3.a.i0.g;

public final class UserProfileErrorConsumer<T> implements g {
    public static final UserProfileErrorConsumer INSTANCE = new UserProfileErrorConsumer();

    /**
     * Only logs the failure with a fixed message; nothing is rethrown or retried here.
     */
    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        Object[] objArr = new Object[0];
        w3.a.a.d_5.c(th, "getUserProfile error!", objArr);
    }
}
