/*
 * Forwards preference clicks to SettingsFragment.onPreferenceClickX, whose result tells the
 * framework whether the click was handled.
 */
package app.settings.listeners;

import android.preference.Preference;

public final class PreferenceClickListenerX implements Preference.OnPreferenceClickListener {
    private final SettingsFragment owner;

    public PreferenceClickListenerX(SettingsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceClick(Preference it) {
        return owner.onPreferenceClickX(it);
    }
}
