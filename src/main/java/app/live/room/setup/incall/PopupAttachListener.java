/*
 * Closes the call plugin's popup when the plugin view leaves the window, then unregisters itself,
 * so it acts at most once per registration.
 */
package app.live.room.setup.incall;

import android.view.View;
import android.widget.PopupWindow;

import fm.welvilin.live.ui.room.plugins.call.RoomMultiCallPlugins;

import kotlin.jvm.internal.Intrinsics;

public final class PopupAttachListener implements View.OnAttachStateChangeListener {
    public final RoomMultiCallPlugins plugins;

    public PopupAttachListener(RoomMultiCallPlugins roomMultiCallPlugins) {
        this.plugins = roomMultiCallPlugins;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Attaching needs no action; the only work is the non-null check on the view.
        Intrinsics.checkParameterIsNotNull(view, "v");
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        PopupWindow popupWindow = this.plugins.getPopupWindow();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // Removing itself keeps a later detach from running the close again through this listener.
        this.plugins.removeOnAttachStateChangeListener(this);
    }
}
