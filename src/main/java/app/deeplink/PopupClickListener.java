/*
 * Click listener holding a popup and an inner listener. Each click passes both, plus the clicked
 * view, to AppUtils.dismissPopup, which decides how the popup and the inner listener are handled.
 */
package app.deeplink;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupClickListener implements View.OnClickListener {
    private final PopupWindow popupWindow;
    private final View.OnClickListener listener;

    public PopupClickListener(PopupWindow popupWindow, View.OnClickListener onClickListener) {
        this.popupWindow = popupWindow;
        this.listener = onClickListener;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.dismissPopup(this.popupWindow, this.listener, view);
    }
}
