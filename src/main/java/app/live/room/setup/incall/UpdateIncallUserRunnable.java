/*
 * Sets the active flag of the call user with the given suid and redraws the list of in-call users.
 */
package app.live.room.setup.incall;

import fm.welvilin.live.ui.room.plugins.call.RoomMultiCallPlugins;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateIncallUserRunnable implements Runnable {
    public final RoomMultiCallPlugins plugins;
    public final int suid;
    public final boolean active;

    public UpdateIncallUserRunnable(RoomMultiCallPlugins roomMultiCallPlugins, int i, boolean z) {
        this.plugins = roomMultiCallPlugins;
        this.suid = i;
        this.active = z;
    }

    @Override
    public final void run() {
        List<IncallUser> data = this.plugins.getIncallUsersAdapter().getData();
        Intrinsics.checkExpressionValueIsNotNull(data, "incallUsersAdapter.data");
        final int i = this.suid;
        final boolean z = this.active;
        Iterator<IncallUser> it = data.iterator();
        int i2 = 0;
        while (true) {
            if (!it.hasNext()) {
                i2 = -1;
                break;
            }
            IncallUser incallUser = it.next();
            // A user matches only when the flag really changes. For example, suid 7 already active
            // with z true yields -1 and no redraw.
            if (i == incallUser.userInfo.getSuid() && z != incallUser.active) {
                break;
            }
            i2++;
        }
        if (i2 != -1) {
            // The flag is changed on the adapter's own list object, and then the whole list is
            // redrawn.
            data.get(i2).active = z;
            this.plugins.getIncallUsersAdapter().notifyDataSetChanged();
        }
    }
}
