package app.deeplink;

import o3.a.i0.g;

public final class IgnoreErrorConsumer implements g {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    private IgnoreErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // Only casts; there is no logging, so failures routed here leave no trace.
        Throwable th = (Throwable) obj;
    }
}
