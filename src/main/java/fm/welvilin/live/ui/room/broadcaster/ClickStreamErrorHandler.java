package fm.welvilin.live.ui.room.broadcaster;

import o3.a.i0.g;

/**
 * Error consumer for the call-switch room update; it only prints the stack trace.
 */
public final class ClickStreamErrorHandler<T> implements g {
    public static final ClickStreamErrorHandler INSTANCE = new ClickStreamErrorHandler<>();

    @Override
    public void accept(Object error) {
        ((Throwable) error).printStackTrace();
    }
}
