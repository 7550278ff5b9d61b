/*
 * Stateless singleton whose test casts its argument to Integer and returns
 * SettingsFragment.isExpectedSyncCode for it.
 */
package app.settings.listeners;

public final class IntegerPredicate implements o3.a.i0.j {
    public static final IntegerPredicate INSTANCE = new IntegerPredicate();

    private IntegerPredicate() {
    }

    public final boolean test(Object obj) {
        return SettingsFragment.isExpectedSyncCode((Integer) obj);
    }
}
