/*
 * Toggles the new-subscriptions badge switch on click. It flips the switch, saves the new state
 * into PreferencesManager, clears the badge number only when turning it off, logs a "badge" event
 * labelled "1" or "0", and finally redraws the activity.
 */
package app.settings.listeners;

import android.view.View;
import android.widget.Switch;

import app.badge.BadgeNumberManager;
import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.ui.settings.SettingsBadgeActivity;

public final class BadgeSwitchClickListener implements View.OnClickListener {

    public final SettingsBadgeActivity activity;

    public BadgeSwitchClickListener(SettingsBadgeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Switch current = (Switch)this.activity.findCachedViewById(R.id.switch_new_subs);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(current, "switch_new_subs");
        // The new state is taken from the switch before it changes, so a click on a checked switch
        // yields false; the switch is then set to that value explicitly.
        boolean enabled = !current.isChecked();
        Switch target = (Switch)this.activity.findCachedViewById(R.id.switch_new_subs);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(target, "switch_new_subs");
        target.setChecked(enabled);
        PreferencesManager manager = this.activity.getPreferencesManager();
        Boolean value = enabled;
        manager.badgeEnableDelegate.setValue(manager, PreferencesManager.delegatedProperties[134], value);
        // Enabling never touches the badge manager, so an unset badgeNumberManager throws only on
        // the disabling path.
        if(!enabled) {
            BadgeNumberManager badgeManager = this.activity.badgeNumberManager;
            if(badgeManager == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("badgeNumberManager");
                throw null;
            }

            badgeManager.removeCount(this.activity);
        }
        ContentEventLogger contentEventLogger = this.activity.contentEventLogger;
        String label = enabled ? "1" : "0";

        contentEventLogger.analyticsLogger.eventTracker.logEvent("user_action", "badge", label);
        // Called last, so the redrawn views reflect the preference just saved.
        this.activity.refreshViews();
    }
}
