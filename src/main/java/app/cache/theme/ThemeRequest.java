/*
 * Cache-entry state for the theme list: either a ThemeBundle, or, when there is no data, only a
 * boolean passed to CacheEntryState, the form ThemeResult uses on failure.
 */
package app.cache.theme;

import androidx.annotation.NonNull;

import app.cache.CacheEntryState;

import fm.welvilin.locker.model.ThemeBundle;

public class ThemeRequest extends CacheEntryState<ThemeBundle> {

    public ThemeRequest() {

    }

    public ThemeRequest(@NonNull ThemeBundle bundle) {
        super(bundle, false);

    }

    public ThemeRequest(boolean fromCache) {
        super(fromCache);
    }
}
