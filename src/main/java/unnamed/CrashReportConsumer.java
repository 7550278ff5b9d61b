package unnamed;

/**
 * Both kinds pass the Throwable unchanged to the same call. Any other kind throws
 * NullPointerException.
 */
public final class CrashReportConsumer<T> implements o3.a.i0.g {
    public static final CrashReportConsumer FIRST = new CrashReportConsumer(0);
    public static final CrashReportConsumer SECOND = new CrashReportConsumer(1);
    public final int kind;

    public CrashReportConsumer(int i) {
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
