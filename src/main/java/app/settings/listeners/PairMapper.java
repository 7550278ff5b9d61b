/*
 * Stateless singleton whose apply casts to android.util.Pair and returns
 * SettingsFragment.mapPair's result.
 */
package app.settings.listeners;

import android.util.Pair;

public final class PairMapper implements o3.a.i0.i {
    public static final PairMapper INSTANCE = new PairMapper();

    private PairMapper() {
    }

    public final Object apply(Object obj) {
        return SettingsFragment.mapPair((Pair) obj);
    }
}
