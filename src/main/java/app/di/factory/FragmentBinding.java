/*
 * Keeps no state: the constructor accepts a platform Fragment and does nothing with it.
 */
package app.di.factory;

import android.app.Fragment;

public class FragmentBinding {
   public FragmentBinding(Fragment fragment) {
   }
}
