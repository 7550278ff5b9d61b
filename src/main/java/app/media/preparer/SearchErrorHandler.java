/*
 * Error consumer for the search request; it reads the error's message and takes no other action.
 */
package app.media.preparer;

public final class SearchErrorHandler<T> implements io.reactivex.functions.Consumer {

    public static final SearchErrorHandler INSTANCE = new SearchErrorHandler<>();

    @Override
    public void accept(Object o) {
        ((Throwable) o).getMessage();
    }

}
