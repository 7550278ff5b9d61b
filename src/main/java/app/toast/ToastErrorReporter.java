package app.toast;

public final class ToastErrorReporter implements o3.a.i0.g {
    public static final ToastErrorReporter INSTANCE = new ToastErrorReporter();

    private ToastErrorReporter() {
    }

    @Override
    public final void accept(Object th) throws Exception {
        // The cast throws ClassCastException for anything that is not a Throwable.
        ToastUtils.logToastFailure((Throwable) th);
    }
}
