/*
 * Shared mapping function that casts each emitted item to a Kotlin Pair and returns the result of
 * SettingsFragment.mapPair.
 */
package app.settings.listeners;

import kotlin.Pair;

public class PairToResultMapper implements o3.a.i0.i {
    public static final PairToResultMapper instance = new PairToResultMapper();

    private PairToResultMapper() {}

    @Override public Object apply(Object o) throws Exception {
        return SettingsFragment.mapPair((Pair) o);
    }
}
