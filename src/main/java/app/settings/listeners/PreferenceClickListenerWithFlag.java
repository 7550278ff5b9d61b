/*
 * Carries a boolean fixed at construction. Each click calls SettingsFragment.onPreferenceClickFlag
 * with that flag and the preference, and returns its result as the handled state.
 */
package app.settings.listeners;

import android.preference.Preference;

public class PreferenceClickListenerWithFlag implements Preference.OnPreferenceClickListener {
    private final SettingsFragment presenter;
    private final boolean flag;

    public PreferenceClickListenerWithFlag(SettingsFragment presenter, boolean flag) {
        this.presenter = presenter;
        this.flag = flag;
    }

    @Override public boolean onPreferenceClick(Preference preference) {
        return presenter.onPreferenceClickFlag(flag, preference);
    }
}
