/*
 * Click handler that records a profile-card voice tag click for the viewed user, then opens the
 * voice tag dialog with its two lists.
 */
package app.live.room.setup;

import android.view.View;

import fm.welvilin.live.ui.room.LiveUserInfoDialog;

import java.util.List;

import app.data.AnalyticsLogger;

import kotlin.jvm.internal.Intrinsics;

public final class VoiceTagClickListener implements View.OnClickListener {
    public final List firstList;
    public final List secondList;
    public final LiveUserInfoDialog dialog;

    public VoiceTagClickListener(LiveUserInfoDialog liveUserInfoDialog, List list, List list2) {
        this.dialog = liveUserInfoDialog;
        this.firstList = list;
        this.secondList = list2;
    }

    @Override
    public final void onClick(View view) {
        LiveUserInfoDialog liveUserInfoDialog = this.dialog;
        AnalyticsLogger eventLogger = liveUserInfoDialog.eventLogger;
        // Without an event logger the click fails with the uninitialized-property exception before
        // any dialog opens.
        if (eventLogger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEventLogger");
            throw null;
        }
        // The viewed user's suid, as text, is the event value.
        String valueOf = String.valueOf(LiveUserInfoDialog.getLookUserInfo(liveUserInfoDialog).getSuid());
        // Usage tracking runs before the event is logged, and both use the lv_profile_card
        // category.
        eventLogger.trackDailyUsageLimit("lv_profile_card");
        eventLogger.analytics.logEvent("lv_profile_card", "voice_tag_clk", valueOf);
        LiveUserInfoDialog.showVoiceTagDialog(this.dialog, this.firstList, this.secondList);
    }
}
