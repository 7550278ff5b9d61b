/*
 * Stateless singleton consumer that passes each emitted Boolean to ToastUtils.logToastVisibility;
 * showToastText uses it as the success callback.
 */
package app.toast;

public final class ToastStateLogger implements io.reactivex.functions.Consumer {
    public static final ToastStateLogger INSTANCE = new ToastStateLogger();

    private ToastStateLogger() {
    }

    @Override
    public final void accept(Object showToast) throws Exception {
        ToastUtils.logToastVisibility((Boolean) showToast);
    }
}
