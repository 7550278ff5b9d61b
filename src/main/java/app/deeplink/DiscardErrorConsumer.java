package app.deeplink;

import o3.a.i0.g;

public final class DiscardErrorConsumer implements g {
    public static final DiscardErrorConsumer INSTANCE = new DiscardErrorConsumer();

    private DiscardErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // Cast only: a non-Throwable throws, and anything else is discarded.
        Throwable th = (Throwable) obj;
    }
}
