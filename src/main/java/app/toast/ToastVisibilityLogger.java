/*
 * Stateless singleton consumer that passes each emitted Boolean to ToastUtils.logToastState;
 * showToastAtGravity uses it as the success callback.
 */
package app.toast;

public final class ToastVisibilityLogger implements io.reactivex.functions.Consumer {
    public static final ToastVisibilityLogger INSTANCE = new ToastVisibilityLogger();

    private ToastVisibilityLogger() {
    }

    @Override
    public final void accept(Object showToast) throws Exception {
        ToastUtils.logToastState((Boolean) showToast);
    }
}
