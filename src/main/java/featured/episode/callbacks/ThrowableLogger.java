package featured.episode.callbacks;

import o3.a.i0.g;

public final class ThrowableLogger implements g {
    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    private ThrowableLogger() {
    }

    @Override
    public final void accept(Object obj) {
        // Input that is not a Throwable throws ClassCastException before the call is made.
        w3.a.a.d_5.a((Throwable) obj);
    }
}
