package unnamed;

/**
 * Both kinds pass the Throwable to the same call. Any other kind throws NullPointerException in
 * accept.
 */
public final class ErrorLogConsumer<T> implements o3.a.i0.g {
    public static final ErrorLogConsumer FIRST = new ErrorLogConsumer(0);
    public static final ErrorLogConsumer SECOND = new ErrorLogConsumer(1);
    public final int kind;

    public ErrorLogConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                w3.a.a.d_5.a((Throwable) obj);
                return;
            case 1:
                Throwable throwable = (Throwable) obj;
                w3.a.a.d_5.a(throwable);
                return;
            default:
                throw null;
        }
    }
}
