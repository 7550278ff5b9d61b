package app.live.upload;

import o3.a.i0.g;

public final class PrintErrorConsumer<T> implements g {
    public static final PrintErrorConsumer INSTANCE = new PrintErrorConsumer();

    /**
     * Prints the error's stack trace and returns; the error is not rethrown.
     */
    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        th.printStackTrace();
    }
}
