/*
 * Stateless singleton consumer that casts each error to Throwable for ToastUtils.logToastError;
 * showToastAtGravity uses it as the error callback.
 */
package app.toast;

public final class ToastErrorLogger implements io.reactivex.functions.Consumer {
    public static final ToastErrorLogger INSTANCE = new ToastErrorLogger();

    private ToastErrorLogger() {
    }

    @Override
    public final void accept(Object th) throws Exception {
        ToastUtils.logToastError((Throwable) th);
    }
}
