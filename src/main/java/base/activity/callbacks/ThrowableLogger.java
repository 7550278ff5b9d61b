package base.activity.callbacks;

import o3.a.i0.g;

public final class ThrowableLogger implements g {
    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    private ThrowableLogger() {
    }

    @Override
    public final void accept(Object obj) {
        // Same body as the featured ThrowableLogger; input that is not a Throwable throws
        // ClassCastException.
        w3.a.a.d_5.a((Throwable) obj);
    }
}
