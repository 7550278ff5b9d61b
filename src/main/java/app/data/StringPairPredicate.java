package app.data;

import app.core.ui.AppPreferences;

import app.core.events.EventLogger;

/**
 * The preferences are bound once, so every filter check reads the same AppPreferences object.
 */
public final class StringPairPredicate implements EventLogger.Filter {

    private final AppPreferences preferences;

    public StringPairPredicate(AppPreferences appPreferences) {
        this.preferences = appPreferences;
    }

    @Override // app.core.events.EventLogger.Filter
    public final boolean accept(String first, String second) {
        // Both strings are handed on unchecked; the decision comes entirely from
        // AnalyticsLogger.shouldExtendSession.
        return AnalyticsLogger.shouldExtendSession(this.preferences, first, second);
    }
}
