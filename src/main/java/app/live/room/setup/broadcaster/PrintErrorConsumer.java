/*
 * Shared error consumer that prints the throwable's stack trace and takes no other action.
 */
package app.live.room.setup.broadcaster;

import io.reactivex.functions.Consumer;

public final class PrintErrorConsumer<T> implements Consumer {
    public static final PrintErrorConsumer INSTANCE = new PrintErrorConsumer<>();

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
