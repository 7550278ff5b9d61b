/*
 * Passes each config text read from disk, with the stored preferences, to
 * HolidayFiles.loadConfigFromCache. The result is an Observable of the parsed config entries, or a
 * parse error.
 */
package k.a.a.a.a.b.a.holiday;

import app.core.ui.AppPreferences;

public final class ConfigCacheMapper implements io.reactivex.functions.Function {
    private final AppPreferences prefs;

    public ConfigCacheMapper(AppPreferences appPreferences) {
        this.prefs = appPreferences;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return HolidayFiles.loadConfigFromCache(this.prefs, (String) obj);
    }
}
