/*
 * Stateless singleton whose apply casts its argument to android.util.Pair and returns the result
 * of SettingsFragment.mapPairToggle.
 */
package app.settings.listeners;

import android.util.Pair;

public final class PairToggleMapper implements o3.a.i0.i {
    public static final PairToggleMapper INSTANCE = new PairToggleMapper();

    private PairToggleMapper() {
    }

    public final Object apply(Object obj) {
        return SettingsFragment.mapPairToggle((Pair) obj);
    }
}
