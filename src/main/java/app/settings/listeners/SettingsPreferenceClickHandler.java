/*
 * Forwards each preference click to SettingsFragment.onPreferenceClickOne. That method's boolean
 * is reported back as whether the click was consumed.
 */
package app.settings.listeners;

import android.preference.Preference;

public class SettingsPreferenceClickHandler implements Preference.OnPreferenceClickListener {
    private final SettingsFragment presenter;

    public SettingsPreferenceClickHandler(SettingsFragment presenter) {
        this.presenter = presenter;
    }

    @Override public boolean onPreferenceClick(Preference preference) {
        return presenter.onPreferenceClickOne(preference);
    }
}
