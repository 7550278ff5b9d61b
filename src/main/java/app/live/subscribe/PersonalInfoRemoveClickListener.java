/*
 * Click handler on the personal info fragment that works only when the fragment has a room. It
 * logs an rm_clk profile event keyed by suid and a lv_rm_clk event keyed by the room id, then
 * opens that room with the label lv_profile.
 */
package app.live.subscribe;

import android.view.View;

import fm.welvilin.live.model.data.room.Room;
import fm.welvilin.live.ui.personal.LivePersonalInfoFragment;

import app.data.AnalyticsLogger;
import app.deeplink.RouteLauncher;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalInfoRemoveClickListener implements View.OnClickListener {
    public final LivePersonalInfoFragment this$0;

    public PersonalInfoRemoveClickListener(LivePersonalInfoFragment livePersonalInfoFragment) {
        this.this$0 = livePersonalInfoFragment;
    }

    public final void onClick(View view) {
        if (this.this$0.room != null) {
            AnalyticsLogger pageTracker = this.this$0.pageTracker;
            String valueOf = String.valueOf(this.this$0.suid);
            pageTracker.trackDailyUsageLimit("lv_profile");
            pageTracker.analytics.logEvent("lv_profile", "rm_clk", valueOf);
            pageTracker = this.this$0.pageTracker;
            Room room = this.this$0.room;
            // The room field is read again after the first event is logged; if it is null by then,
            // a NullPointerException is thrown and nothing opens.
            if (room != null) {
                valueOf = room.getId();
                pageTracker.trackDailyUsageLimit("lv_rm_clk");
                pageTracker.analytics.logEvent("lv_rm_clk", "profile", valueOf);
                RouteLauncher.openLiveRoom(this.this$0.room, "lv_profile");
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
