package app.data;

public final class IgnoreErrorConsumer implements o3.a.i0.g {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    private IgnoreErrorConsumer() {}

    @Override
    public final void accept(Object obj) {
        // The error is cast and otherwise ignored.
        Throwable error = (Throwable) obj;
    }
}
