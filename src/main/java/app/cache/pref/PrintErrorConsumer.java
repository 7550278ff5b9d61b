package app.cache.pref;

import o3.a.i0.g;

public final class PrintErrorConsumer<T> implements g<Throwable> {
    public static final PrintErrorConsumer instance = new PrintErrorConsumer();

    @Override
    public void accept(final Throwable throwable) {
        final Throwable it = throwable;
        // Only prints the stack trace; the error is not rethrown or passed on.
        it.printStackTrace();
    }
}
