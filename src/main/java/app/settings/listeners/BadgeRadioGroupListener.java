/*
 * Handles the badge count type radio group. It saves the choice as 0 or 1 into PreferencesManager,
 * clears the current badge number through the activity's BadgeNumberManager, and logs a
 * "badge_set" event labelled "1" or "2" to match the chosen button.
 */
package app.settings.listeners;

import android.widget.RadioGroup;

import app.badge.BadgeNumberManager;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.ui.settings.SettingsBadgeActivity;
import fm.welvilin.audiobook.radio.podcastz.R;

public final class BadgeRadioGroupListener implements RadioGroup.OnCheckedChangeListener{

    public final SettingsBadgeActivity activity;

    public BadgeRadioGroupListener(SettingsBadgeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Stays empty when checkedId matches neither button, so an unknown id writes no preference
        // but still clears the badge and logs an event with an empty label.
        String label = "";
        if(checkedId == R.id.fy) {
            PreferencesManager manager = activity.getPreferencesManager();
            Integer countType = 0;
            manager.subsBadgeCountTypeDelegate.setValue(manager, PreferencesManager.delegatedProperties[135], countType);
            label = "1";
        } else if(checkedId == R.id.fw) {
            PreferencesManager manager = activity.getPreferencesManager();
            Integer countType = 1;
            manager.subsBadgeCountTypeDelegate.setValue(manager, PreferencesManager.delegatedProperties[135], countType);
            label = "2";
        }

        // Reached for every checked id, and throws if the activity's badgeNumberManager was never
        // set.
        BadgeNumberManager badgeManager = activity.badgeNumberManager;
        if(badgeManager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("badgeNumberManager");
            throw null;
        } else {
            badgeManager.removeCount(activity);
            activity.contentEventLogger.analyticsLogger.eventTracker.logEvent("user_action", "badge_set", label);
        }
    }
}
