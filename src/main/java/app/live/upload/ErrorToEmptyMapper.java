package app.live.upload;

import p3.u.b.p;

public final class ErrorToEmptyMapper<T, R> implements o3.a.i0.i {
    public static final ErrorToEmptyMapper INSTANCE = new ErrorToEmptyMapper();

    /**
     * Any error becomes an empty string after its stack trace prints.
     */
    @Override
    public final Object apply(Object o) {
        Throwable th = (Throwable) o;
        p.d(th, "it");
        th.printStackTrace();
        return "";
    }
}
