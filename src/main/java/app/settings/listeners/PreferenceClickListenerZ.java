/*
 * Forwards preference clicks to SettingsFragment.onPreferenceClickZ, whose result tells the
 * framework whether the click was handled.
 */
package app.settings.listeners;

import android.preference.Preference;

public final class PreferenceClickListenerZ implements Preference.OnPreferenceClickListener {
    private final SettingsFragment owner;

    public PreferenceClickListenerZ(SettingsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceClick(Preference it) {
        return owner.onPreferenceClickZ(it);
    }

}
