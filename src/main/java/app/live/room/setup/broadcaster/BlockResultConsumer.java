/*
 * Shared success handler for the unblock request; the Boolean result is not acted on.
 */
package app.live.room.setup.broadcaster;

import io.reactivex.functions.Consumer;

public final class BlockResultConsumer<T> implements Consumer {
    public static final BlockResultConsumer INSTANCE = new BlockResultConsumer<>();

    @Override
    public void accept(Object obj) {
        Boolean bool = (Boolean) obj;
    }
}
