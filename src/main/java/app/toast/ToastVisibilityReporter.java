package app.toast;

public final class ToastVisibilityReporter implements o3.a.i0.g {
    public static final ToastVisibilityReporter INSTANCE = new ToastVisibilityReporter();

    private ToastVisibilityReporter() {
    }

    @Override
    public final void accept(Object showToast) throws Exception {
        // The cast fails for any non-Boolean value, and null reaches logToastStatus unchanged.
        ToastUtils.logToastStatus((Boolean) showToast);
    }
}
