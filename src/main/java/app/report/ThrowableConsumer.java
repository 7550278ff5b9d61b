package app.report;

import o3.a.i0.g;

/**
 * Takes the error of a report pass; a non-Throwable argument fails the cast.
 */
public final class ThrowableConsumer<T> implements g {
    public static final ThrowableConsumer INSTANCE = new ThrowableConsumer();

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
    }
}
