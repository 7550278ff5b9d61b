package app.data;

public final class ErrorLogConsumer implements o3.a.i0.g {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    private ErrorLogConsumer() {}

    @Override
    public final void accept(Object error) {
        // Input must be a Throwable; other types throw ClassCastException here.
        w3.a.a.d_5.a((Throwable) error);
    }
}
