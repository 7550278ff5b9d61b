/*
 * Provides one shared Rx Action whose run does nothing.
 */
package app.playlist.restore;

public final class NoOpAction implements io.reactivex.functions.Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final void run() {
    }
}
