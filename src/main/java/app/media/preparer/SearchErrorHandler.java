package app.media.preparer;

/**
 * Search errors are consumed here and only the message is read. Nothing is retried or played.
 */
public final class SearchErrorHandler<T> implements o3.a.i0.g {

    public static final SearchErrorHandler INSTANCE = new SearchErrorHandler<>();

    @Override
    public void accept(Object o) {
        ((Throwable) o).getMessage();
    }

}
