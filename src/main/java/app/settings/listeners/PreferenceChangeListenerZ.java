/*
 * Forwards each preference change and its proposed value to SettingsFragment.onPreferenceChangeZ;
 * a false result keeps the old value.
 */
package app.settings.listeners;

import android.preference.Preference;

public final class PreferenceChangeListenerZ implements Preference.OnPreferenceChangeListener {

    private final SettingsFragment owner;

    public PreferenceChangeListenerZ(SettingsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        return owner.onPreferenceChangeZ(preference, obj);
    }
}
