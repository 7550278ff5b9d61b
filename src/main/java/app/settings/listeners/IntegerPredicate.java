package app.settings.listeners;

public final class IntegerPredicate implements io.reactivex.functions.Predicate {
    public static final IntegerPredicate INSTANCE = new IntegerPredicate();

    private IntegerPredicate() {
    }

    /**
     * Stateless shared filter; items must be an Integer or null, or a ClassCastException is
     * thrown.
     */
    public final boolean test(Object obj) {
        return SettingsFragment.isExpectedSyncCode((Integer) obj);
    }
}
