/*
 * Singleton RxJava error callback that casts each value to Throwable and prints its stack trace to
 * standard error.
 */
package app.personal.favorite;

public final class FavoriteStackTraceConsumer implements io.reactivex.functions.Consumer {
    public static final FavoriteStackTraceConsumer INSTANCE = new FavoriteStackTraceConsumer();

    private FavoriteStackTraceConsumer() { }

    @Override
    public final void accept(Object th) {
        ((Throwable) th).printStackTrace();
    }
}
