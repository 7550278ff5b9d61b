/*
 * Cache entry state for the tag list, which can be empty, error-only, or loaded with a non-error
 * value.
 */
package app.store.taglist;

import app.cache.CacheEntryState;
import fm.welvilin.audio.radio.podcast.data.model.tag.TagList;

public final class TagListState extends CacheEntryState<TagList> {

    public TagListState() {
    }

    public TagListState(boolean error) {
        super(error);
    }

    public TagListState(TagList value) {
        super(value, false);
    }
}
