/*
 * Dismisses the room fragment's notice popup when its anchor view is detached from the window,
 * then unregisters itself from that anchor so it acts only once.
 */
package app.room.fragment.listener;

import android.view.View;
import android.widget.PopupWindow;

import fm.welvilin.live.ui.room.listener.RoomFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PopupDetachListener implements View.OnAttachStateChangeListener {
    public final View anchorView;
    public final RoomFragment roomFragment;

    public PopupDetachListener(RoomFragment fragment, View view) {
        this.roomFragment = fragment;
        this.anchorView = view;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Attaching needs no action here.
        Intrinsics.d(view, "v");
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        Intrinsics.d(view, "v");
        PopupWindow popupWindow = this.roomFragment.mPopupNoticeWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // Without this removal, a later re-attach and detach of the anchor would dismiss whatever
        // popup the fragment holds at that time.
        this.anchorView.removeOnAttachStateChangeListener(this);
    }
}
