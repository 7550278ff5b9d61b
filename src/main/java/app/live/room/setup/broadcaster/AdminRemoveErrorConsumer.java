/*
 * Shared error handler for the admin removal request; it only prints the stack trace.
 */
package app.live.room.setup.broadcaster;

import io.reactivex.functions.Consumer;

public final class AdminRemoveErrorConsumer<T> implements Consumer {
    public static final AdminRemoveErrorConsumer INSTANCE = new AdminRemoveErrorConsumer<>();

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
