/*
 * Forwards preference clicks to the owning SettingsFragment's onJPreferenceClick; the boolean it
 * returns tells the framework whether the click was consumed.
 */
package app.settings.listeners;

import android.preference.Preference;

public final class JPreferenceClickListener implements Preference.OnPreferenceClickListener {
    private final SettingsFragment owner;

    public JPreferenceClickListener(SettingsFragment owner) {

        super();
        this.owner = owner;

    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        return owner.onJPreferenceClick(preference);
    }


}
