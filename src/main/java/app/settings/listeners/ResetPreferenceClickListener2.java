/*
 * Shared, stateless click listener that calls SettingsFragment.openBadgeSettings for the clicked
 * preference. It always returns true, reporting the click as handled.
 */
package app.settings.listeners;

import android.preference.Preference;

public class ResetPreferenceClickListener2 implements Preference.OnPreferenceClickListener {
    public static final ResetPreferenceClickListener2 instance = new ResetPreferenceClickListener2();

    private ResetPreferenceClickListener2() {}

    @Override public boolean onPreferenceClick(Preference preference) {
        SettingsFragment.openBadgeSettings(preference);
        return true;
    }
}
