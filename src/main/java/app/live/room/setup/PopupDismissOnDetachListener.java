/*
 * Attach-state listener that closes the user info dialog's more popup once the anchor view leaves
 * its window. It then unregisters itself from the anchor, so it acts at most once per
 * registration.
 */
package app.live.room.setup;

import android.view.View;
import android.widget.PopupWindow;

import fm.welvilin.live.ui.room.LiveUserInfoDialog;

import kotlin.jvm.internal.Intrinsics;

public final class PopupDismissOnDetachListener implements View.OnAttachStateChangeListener {
    public final View anchorView;
    public final LiveUserInfoDialog dialog;

    public PopupDismissOnDetachListener(LiveUserInfoDialog liveUserInfoDialog, View view) {
        this.dialog = liveUserInfoDialog;
        this.anchorView = view;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        Intrinsics.checkParameterIsNotNull(view, "v");
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        PopupWindow popupWindow = this.dialog.morePopupWindow;
        // A null popup is skipped, and the listener is still removed.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        this.anchorView.removeOnAttachStateChangeListener(this);
    }
}
