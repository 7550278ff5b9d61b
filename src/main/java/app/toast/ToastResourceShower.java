/*
 * Consumer holding a string resource id: for each emitted Boolean it asks ToastUtils to show that
 * resource, which happens only when the Boolean is true.
 */
package app.toast;

public final class ToastResourceShower implements io.reactivex.functions.Consumer {
    private final int resId;

    public ToastResourceShower(int i) {
        this.resId = i;
    }

    @Override
    public final void accept(Object showToast) throws Exception {
        ToastUtils.showResourceToastIfEnabled(this.resId, (Boolean) showToast);
    }
}
