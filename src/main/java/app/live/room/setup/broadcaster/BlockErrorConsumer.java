/*
 * Shared error handler for the unblock request; it prints the stack trace and does nothing else.
 */
package app.live.room.setup.broadcaster;

import io.reactivex.functions.Consumer;

public final class BlockErrorConsumer<T> implements Consumer {
    public static final BlockErrorConsumer INSTANCE = new BlockErrorConsumer<>();

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
