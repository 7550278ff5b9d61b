/*
 * Stateless singleton consumer that passes each emitted Boolean to ToastUtils.logToastStatus;
 * showToastResource uses it as the success callback.
 */
package app.toast;

public final class ToastVisibilityReporter implements io.reactivex.functions.Consumer {
    public static final ToastVisibilityReporter INSTANCE = new ToastVisibilityReporter();

    private ToastVisibilityReporter() {
    }

    @Override
    public final void accept(Object showToast) throws Exception {
        ToastUtils.logToastStatus((Boolean) showToast);
    }
}
