package app.deeplink;

import o3.a.i0.g;

public final class SilentErrorConsumer implements g {
    public static final SilentErrorConsumer INSTANCE = new SilentErrorConsumer();

    private SilentErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // The cast is the only action, so errors passed in are dropped.
        Throwable th = (Throwable) obj;
    }
}
