/*
 * Stateless preference click singleton. It calls the static
 * SettingsFragment.openAutoDownloadSettings and returns true, which tells the preference framework
 * that the click was handled.
 */
package app.settings.listeners;

import android.preference.Preference;

public final class ResetPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public static final ResetPreferenceClickListener INSTANCE = new ResetPreferenceClickListener();

    private ResetPreferenceClickListener() {
    }

    public final boolean onPreferenceClick(Preference preference) {
        SettingsFragment.openAutoDownloadSettings(preference);
        return true;
    }
}
