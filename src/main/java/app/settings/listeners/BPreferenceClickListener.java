/*
 * Forwards preference clicks to the owning SettingsFragment's onBPreferenceClick and returns its
 * result, which tells the framework whether the click was handled.
 */
package app.settings.listeners;

import android.preference.Preference;

public final class BPreferenceClickListener implements Preference.OnPreferenceClickListener {
    private final SettingsFragment owner;


    public BPreferenceClickListener(SettingsFragment owner) {

        super();
        this.owner = owner;

    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        return owner.onBPreferenceClick(preference);
    }
}
