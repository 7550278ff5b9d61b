package app.media.preparer;

public final class PlaybackErrorHandler<T> implements o3.a.i0.g {

    public static final PlaybackErrorHandler INSTANCE = new PlaybackErrorHandler<>();

    @Override
    public void accept(Object o) {
        ((Throwable) o).getMessage();
    }
}
