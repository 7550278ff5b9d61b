/*
 * Clears the adapter's mCopyMenu when the popup closes, so later code finds no stale menu to
 * dismiss.
 */
package app.room.msg.listener;

import android.widget.PopupWindow;

import fm.welvilin.live.ui.room.msg.MsgAdapter;

public final class MsgPopupDismissListener implements PopupWindow.OnDismissListener {
    public final MsgAdapter adapter;

    public MsgPopupDismissListener(MsgAdapter msgAdapter) {
        this.adapter = msgAdapter;
    }

    @Override
    public final void onDismiss() {
        this.adapter.mCopyMenu = null;
    }
}
