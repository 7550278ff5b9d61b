/*
 * Ties a popup's life to its anchor view: when the anchor leaves its window, the popup is
 * dismissed.
 */
package app.live.cashout;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissListener implements View.OnAttachStateChangeListener {

    public final PopupWindow popupWindow;
    public final View anchorView;

    public PopupDismissListener(PopupWindow popupWindow, View anchorView) {
        this.popupWindow = popupWindow;
        this.anchorView = anchorView;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        this.popupWindow.dismiss();
        // The listener removes itself after dismissing, so it fires at most once and the anchor no
        // longer holds a reference to it.
        this.anchorView.removeOnAttachStateChangeListener(this);
    }
}
