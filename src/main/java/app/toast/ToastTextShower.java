package app.toast;

public final class ToastTextShower implements o3.a.i0.g {
    private final CharSequence text;

    public ToastTextShower(CharSequence charSequence) {
        this.text = charSequence;
    }

    @Override
    public final void accept(Object showToast) throws Exception {
        // The text is fixed at construction; the Boolean decides whether it shows.
        ToastUtils.showToastTextIfEnabled(this.text, (Boolean) showToast);
    }
}
