/*
 * Cache entry state whose value is a list of strings, built empty, from a list with the base flag
 * false, or from a boolean alone.
 */
package app.live.state;

import app.cache.CacheEntryState;

import java.util.List;

/**
 * The state holds a list of strings.
 */
public final class LanguagesState extends CacheEntryState<List<? extends String>> {

    public LanguagesState() {
    }

    public LanguagesState(List<String> value) {
        super(value, false);
    }


    public LanguagesState(boolean z) {
        super(z);
    }

}
