package app.community.callback;

/**
 * Passes a failed request's Throwable to the logger; both ids do the same, and any other id
 * throws.
 */
public final class ErrorLogConsumer<T> implements o3.a.i0.g {
    public static final ErrorLogConsumer ERROR_LOGGER = new ErrorLogConsumer(0);
    public static final ErrorLogConsumer ERROR_LOGGER_ALT = new ErrorLogConsumer(1);
    public final int id;

    public ErrorLogConsumer(int i) {
        this.id = i;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.id;
        if (i == 0) {
            w3.a.a.d_5.a((Throwable) obj);
        } else if (i == 1) {
            w3.a.a.d_5.a((Throwable) obj);
        } else {
            throw null;
        }
    }
}
