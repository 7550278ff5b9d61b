/*
 * Forwards preference clicks to the owning SettingsFragment's onFPreferenceClick; the boolean it
 * returns tells the framework whether the click was consumed.
 */
package app.settings.listeners;

import android.preference.Preference;

public final class FPreferenceClickListener implements Preference.OnPreferenceClickListener {
   private final SettingsFragment owner;


   public FPreferenceClickListener(SettingsFragment owner) {

      super();
      this.owner = owner;

   }

   @Override
   public final boolean onPreferenceClick(Preference preference) {
      return owner.onFPreferenceClick(preference);
   }

}
