/*
 * Removes the first call user with the given suid from the adapter, then updates the plugin to
 * match. It hides the plugin and closes the popup when the list becomes empty, loads the new first
 * user's portrait when the first entry was removed, and otherwise refreshes the online count.
 */
package app.live.room.setup.incall;

import android.widget.PopupWindow;

import fm.welvilin.live.ui.room.plugins.call.RoomMultiCallPlugins;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveIncallUserRunnable implements Runnable {
    public final RoomMultiCallPlugins plugins;
    public final int suid;

    public RemoveIncallUserRunnable(RoomMultiCallPlugins roomMultiCallPlugins, int i) {
        this.plugins = roomMultiCallPlugins;
        this.suid = i;
    }

    @Override
    public final void run() {
        RoomMultiCallPlugins.Adapter adapter = this.plugins.getAdapter();
        int i = this.suid;
        Iterator<IncallUser> it = adapter.users.iterator();
        int i2 = 0;
        while (true) {
            if (!it.hasNext()) {
                // -1 means no user has this suid, and nothing changes.
                i2 = -1;
                break;
            } else if (it.next().userInfo.getSuid() == i) {
                break;
            } else {
                i2++;
            }
        }
        if (i2 >= 0) {
            adapter.users.remove(i2);
            if (adapter.users.isEmpty()) {
                adapter.plugins.setVisibility(8);
                PopupWindow popupWindow = adapter.plugins.getPopupWindow();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            } else if (i2 == 0) {
                Object first = adapter.users.get(0);
                Intrinsics.checkExpressionValueIsNotNull(first, "users[0]");
                adapter.loadPortrait((IncallUser) first);
            } else {
                adapter.updateOnlineCount();
            }
        }
    }
}
