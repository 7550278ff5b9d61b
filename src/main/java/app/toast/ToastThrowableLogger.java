/*
 * Stateless singleton consumer that casts each error to Throwable for
 * ToastUtils.logToastThrowable; showToastText uses it as the error callback.
 */
package app.toast;

public final class ToastThrowableLogger implements io.reactivex.functions.Consumer {
    public static final ToastThrowableLogger INSTANCE = new ToastThrowableLogger();

    private ToastThrowableLogger() {
    }

    @Override
    public final void accept(Object th) throws Exception {
        ToastUtils.logToastThrowable((Throwable) th);
    }
}
