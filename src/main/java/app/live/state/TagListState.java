/*
 * Cache-entry state for a list of tags, built from loaded values, as an empty default, or as a
 * failure.
 */
package app.live.state;

import app.cache.CacheEntryState;

import java.util.List;

public final class TagListState extends CacheEntryState<List<? extends String>> {
  public TagListState(List<String> value) {
        super(value, false);
    }

    public TagListState() {

    }

    public TagListState(boolean hasError) {
        super(hasError);
    }
}
