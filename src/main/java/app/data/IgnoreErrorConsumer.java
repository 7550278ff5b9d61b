package app.data;

public final class IgnoreErrorConsumer implements io.reactivex.functions.Consumer {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    private IgnoreErrorConsumer() {}

    @Override
    public final void accept(Object obj) {
        // The error is cast and otherwise ignored.
        Throwable error = (Throwable) obj;
    }
}
