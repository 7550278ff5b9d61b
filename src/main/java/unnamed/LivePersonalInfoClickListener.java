/*
 * Handles clicks on a live profile page, and every mode does nothing while the fragment has no
 * room loaded. Modes 0 and 3 log a top fans click, labelled with the fragment's suid, and open the
 * room's top fans list. Mode 1 toggles the reminder for a live that starts in the future. Mode 2
 * opens the room only when its status is 1.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;

import com.afollestad.materialdialogs.DialogBehavior;
import com.afollestad.materialdialogs.MaterialDialog;

import app.data.AnalyticsLogger;
import app.playback.event.EnabledHolder;
import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.model.data.account.SocialData;
import fm.welvilin.live.model.data.room.Room;
import fm.welvilin.live.ui.personal.LivePersonalInfoFragment;
import fm.welvilin.live.ui.personal.LivePersonalInfoFragment$showRemindDialog$1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler shared by several views of the live profile page; {@code mode} selects the action.
 */
public final class LivePersonalInfoClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public LivePersonalInfoClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0: {
                LivePersonalInfoFragment fragment = (LivePersonalInfoFragment) target;
                if (fragment.room != null) {
                    AnalyticsLogger logger = fragment.analyticsLogger;
                    String label = String.valueOf(fragment.suid);
                    // The usage counter is updated before the click event is logged, both under
                    // the same lv_profile category.
                    logger.trackDailyUsageLimit("lv_profile");
                    logger.analytics.logEvent("lv_profile", "topfans_clk", label);
                    Room room = ((LivePersonalInfoFragment) target).room;
                    // The room is read again from the fragment; the null check passes a null id
                    // instead of failing if it was cleared in between.
                    RouteLauncher.openLiveTopFans(room != null ? room.getId() : null, 1);
                }
                return;
            }
            case 1: {
                LivePersonalInfoFragment fragment = (LivePersonalInfoFragment) target;
                Room room = fragment.room;
                if (room != null) {
                    SocialData socialData = fragment.getUserSocialData();
                    if (socialData != null) {
                        // remind is the new state: true when the user is not yet reminded, so the
                        // tap turns the reminder on, and false when the tap turns it off.
                        boolean remind = !socialData.isReminded();
                        // Reminders only apply to a live that has not started yet
                        if (fragment.getContext() != null && room.getLiveFrom() > System.currentTimeMillis()) {
                            // Turning a reminder on asks for confirmation first, and the dialog's
                            // positive button receives the fragment and the new state. Turning it
                            // off posts the change on the event bus at once, without a dialog.
                            if (remind) {
                                Context context = fragment.getContext();
                                // The context was checked just above, but it is read again here,
                                // and a null one raises a NullPointerException.
                                if (context == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                DialogBehavior behavior = MaterialDialog.getDEFAULT_BEHAVIOR();
                                MaterialDialog dialog = new MaterialDialog(context, behavior);
                                dialog.title(Integer.valueOf(R.string.ta), (String) null);
                                dialog.message(null,
                                        fragment.getString(R.string.t_,
                                        DateUtils.formatDateTime(fragment.getContext(), room.getLiveFrom(), 81939)), null);
                                dialog.positiveButton(Integer.valueOf(R.string.n6), null,
                                        new LivePersonalInfoFragment$showRemindDialog$1(fragment, remind));
                                dialog.show();
                            } else {
                                RxEventBus rxEventBus = fragment.rxEventBus;
                                // rxEventBus must be set before any click; if it is still null, an
                                // exception naming the property is thrown and nothing is posted.
                                if (rxEventBus == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("rxEventBus");
                                    throw null;
                                }
                                rxEventBus.post(new EnabledHolder(remind));
                            }
                        }
                    }
                }
                return;
            }
            case 2: {
                Room room = ((LivePersonalInfoFragment) target).room;
                // Status 1 is the only value that opens the room; any other status ignores the
                // tap.
                if (room != null && room.getStatus() == 1) {
                    RouteLauncher.openLiveRoom(((LivePersonalInfoFragment) target).room, "lv_profile");
                }
                return;
            }
            case 3: {
                // Same steps as mode 0, used by a second view that leads to the top fans list.
                LivePersonalInfoFragment fragment = (LivePersonalInfoFragment) target;
                if (fragment.room != null) {
                    AnalyticsLogger logger = fragment.analyticsLogger;
                    String label = String.valueOf(fragment.suid);
                    logger.trackDailyUsageLimit("lv_profile");
                    logger.analytics.logEvent("lv_profile", "topfans_clk", label);
                    Room room = ((LivePersonalInfoFragment) target).room;
                    RouteLauncher.openLiveTopFans(room != null ? room.getId() : null, 1);
                }
                return;
            }
            default: {
                throw null;
            }
        }
    }
}
