/*
 * Carries one AndroidX Fragment in a public, reassignable field, stored without checks.
 */
package app.di.factory;

import androidx.fragment.app.Fragment;

public class FragmentHolder {
   public Fragment fragment;

   public FragmentHolder(Fragment fragment) {
      this.fragment = fragment;
   }
}
