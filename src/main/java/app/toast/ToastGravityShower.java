/*
 * Shows a toast whose text, gravity and offsets are fixed at construction, each time an Rx stream
 * hands it a value.
 */
package app.toast;

public final class ToastGravityShower implements io.reactivex.functions.Consumer {
    private final CharSequence text;
    private final int gravity;
    private final int xOffset;
    private final int yOffset;

    public ToastGravityShower(CharSequence text, int gravity, int xOffset, int yOffset) {
        this.text = text;
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    /**
     * A value that is not a Boolean throws ClassCastException, and a null is passed on unchanged.
     */
    @Override
    public final void accept(Object showToast) throws Exception {
        // Text and placement are fixed at construction; the Boolean decides whether it shows.
        ToastUtils.showToastAtGravityIfEnabled(this.text, this.gravity, this.xOffset, this.yOffset, (Boolean) showToast);
    }
}
