/*
 * Stateless singleton consumer that casts each error to Throwable for ToastUtils.logToastFailure;
 * showToastResource uses it as the error callback.
 */
package app.toast;

public final class ToastErrorReporter implements io.reactivex.functions.Consumer {
    public static final ToastErrorReporter INSTANCE = new ToastErrorReporter();

    private ToastErrorReporter() {
    }

    @Override
    public final void accept(Object th) throws Exception {
        ToastUtils.logToastFailure((Throwable) th);
    }
}
