/*
 * Consumer holding a piece of text: for each emitted Boolean it asks ToastUtils to show that text,
 * which happens only when the Boolean is true.
 */
package app.toast;

public final class ToastTextShower implements io.reactivex.functions.Consumer {
    private final CharSequence text;

    public ToastTextShower(CharSequence charSequence) {
        this.text = charSequence;
    }

    @Override
    public final void accept(Object showToast) throws Exception {
        ToastUtils.showToastTextIfEnabled(this.text, (Boolean) showToast);
    }
}
