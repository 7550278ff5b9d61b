/*
 * Shared stateless RxJava Action whose run method has an empty body.
 */
package app.live.upload;

public final class NoOpCompleteAction implements io.reactivex.functions.Action {
    public static final NoOpCompleteAction INSTANCE = new NoOpCompleteAction();

    @Override
    public final void run() {
    }
}
