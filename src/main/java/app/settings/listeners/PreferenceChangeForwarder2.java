/*
 * Forwards each preference change, with the preference and its proposed value, to
 * SettingsFragment.onForwardedPreferenceChange; a false result keeps the old value.
 */
package app.settings.listeners;

import android.preference.Preference;

public final class PreferenceChangeForwarder2 implements Preference.OnPreferenceChangeListener {
    private final SettingsFragment owner;

    public PreferenceChangeForwarder2(SettingsFragment owner) {

        super();
        this.owner = owner;

    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        return owner.onForwardedPreferenceChange(preference, obj);
    }


}
