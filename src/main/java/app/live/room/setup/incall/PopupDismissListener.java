/*
 * When the call popup closes, shows the call plugin view again if the call still has users and no
 * popup is showing.
 */
package app.live.room.setup.incall;

import android.widget.PopupWindow;

import fm.welvilin.live.ui.room.plugins.call.RoomMultiCallPlugins;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final RoomMultiCallPlugins plugins;

    public PopupDismissListener(RoomMultiCallPlugins roomMultiCallPlugins) {
        this.plugins = roomMultiCallPlugins;
    }

    @Override
    public final void onDismiss() {
        if (this.plugins.getAdapter().getUserCount() > 0) {
            RoomMultiCallPlugins roomMultiCallPlugins = this.plugins;
            PopupWindow popupWindow = roomMultiCallPlugins.getPopupWindow();
            // A popup that is showing again keeps the plugin hidden; 0 is View.VISIBLE.
            if (popupWindow == null || !popupWindow.isShowing()) {
                roomMultiCallPlugins.setVisibility(0);
            }
        }
    }
}
