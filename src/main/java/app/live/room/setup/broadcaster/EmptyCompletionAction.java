/*
 * Shared completion action that does nothing, for subscriptions that need no work when a stream
 * completes.
 */
package app.live.room.setup.broadcaster;

import io.reactivex.functions.Action;

public final class EmptyCompletionAction implements Action {
    public static final EmptyCompletionAction INSTANCE = new EmptyCompletionAction();

    @Override
    public final void run() {
    }
}
