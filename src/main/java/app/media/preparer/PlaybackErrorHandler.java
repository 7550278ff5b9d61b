/*
 * Error consumer for the Waze channel-episode load; it reads the error's message and takes no
 * other action.
 */
package app.media.preparer;

public final class PlaybackErrorHandler<T> implements io.reactivex.functions.Consumer {

    public static final PlaybackErrorHandler INSTANCE = new PlaybackErrorHandler<>();

    @Override
    public void accept(Object o) {
        ((Throwable) o).getMessage();
    }
}
