/*
 * Stateless preference click singleton. It calls the static SettingsFragment.clearPreferenceData
 * and returns true, which tells the preference framework that the click was handled.
 */
package app.settings.listeners;

import android.preference.Preference;

public final class ClearPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public static final ClearPreferenceClickListener INSTANCE = new ClearPreferenceClickListener();

    private ClearPreferenceClickListener() {
    }

    public final boolean onPreferenceClick(Preference preference) {
        SettingsFragment.clearPreferenceData(preference);
        return true;
    }
}
