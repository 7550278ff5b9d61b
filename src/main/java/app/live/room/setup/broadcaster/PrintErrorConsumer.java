package app.live.room.setup.broadcaster;

import o3.a.i0.Consumer;

public final class PrintErrorConsumer<T> implements Consumer {
    public static final PrintErrorConsumer INSTANCE = new PrintErrorConsumer<>();

    /**
     * Errors are printed and otherwise swallowed, so the stream never crashes.
     */
    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
