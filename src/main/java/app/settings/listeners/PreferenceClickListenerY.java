/*
 * Forwards preference clicks to SettingsFragment.onPreferenceClickY, whose result tells the
 * framework whether the click was handled.
 */
package app.settings.listeners;

import android.preference.Preference;

public final class PreferenceClickListenerY implements Preference.OnPreferenceClickListener {
   private final SettingsFragment owner;

   public PreferenceClickListenerY(SettingsFragment owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final boolean onPreferenceClick(Preference it) {
      return owner.onPreferenceClickY(it);
   }


}
