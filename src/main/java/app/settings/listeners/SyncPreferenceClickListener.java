/*
 * Stateless preference click singleton. It calls the static SettingsFragment.openSyncSettings and
 * returns true, which marks the click as handled.
 */
package app.settings.listeners;

import android.preference.Preference;

public final class SyncPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public static final SyncPreferenceClickListener INSTANCE = new SyncPreferenceClickListener();

    private SyncPreferenceClickListener() {
    }

    public final boolean onPreferenceClick(Preference preference) {
        SettingsFragment.openSyncSettings(preference);
        return true;
    }
}
