/*
 * Mapping function holding one Kotlin Pair. Each emitted item is cast to d.f.a.a.j and passed with
 * that pair to SettingsFragment.mapResponse, whose return value is emitted.
 */
package app.settings.listeners;

import kotlin.Pair;

public class TokenResultMapper implements o3.a.i0.i {
    private final Pair pair;

    public TokenResultMapper(Pair pair) {
        this.pair = pair;
    }

    @Override public Object apply(Object o) throws Exception {
        return SettingsFragment.mapResponse(pair, (d.f.a.a.j) o);
    }
}
