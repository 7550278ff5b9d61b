/*
 * Shared no-op action, passed where an Action is required but no work is needed.
 */
package app.live.room.setup.broadcaster;

import io.reactivex.functions.Action;

public final class EmptyRunnableAction implements Action {
    public static final EmptyRunnableAction INSTANCE = new EmptyRunnableAction();

    @Override
    public final void run() {
    }
}
