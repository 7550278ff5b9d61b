/*
 * Defers each change to SettingsFragment.onPreferenceChangeTwo. The boolean it returns tells the
 * Android preference framework whether to store the new value.
 */
package app.settings.listeners;

import android.preference.Preference;

public class PreferenceChangeForwarder implements Preference.OnPreferenceChangeListener {
    private final SettingsFragment presenter;

    public PreferenceChangeForwarder(SettingsFragment presenter) {
        this.presenter = presenter;
    }

    @Override public boolean onPreferenceChange(Preference preference, Object o) {
        return presenter.onPreferenceChangeTwo(preference, o);
    }
}
