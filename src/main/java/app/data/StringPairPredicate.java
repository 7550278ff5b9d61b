package app.data;

import app.core.ui.AppPreferences;

import core.analytics.Analytics;

/**
 * The preferences are bound once, so every filter check reads the same AppPreferences object.
 */
public final class StringPairPredicate implements Analytics.Filter {

    private final AppPreferences preferences;

    public StringPairPredicate(AppPreferences appPreferences) {
        this.preferences = appPreferences;
    }

    @Override // core.analytics.Analytics.Filter
    public final boolean a(String first, String second) {
        // Both strings are handed on unchecked; the decision comes entirely from
        // AnalyticsLogger.a.
        return AnalyticsLogger.a(this.preferences, first, second);
    }
}
