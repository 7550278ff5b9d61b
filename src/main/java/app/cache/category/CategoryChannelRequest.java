/*
 * Cache-entry state for one page of a category's channels, recorded with its category id, country
 * code, offset and limit. One constructor stores a fetched bundle; the other stores only a
 * fromCache flag alongside the same page parameters.
 */
package app.cache.category;

import androidx.annotation.NonNull;

import app.cache.CacheEntryState;

import fm.welvilin.audio.radio.podcast.data.model.CategoryChannelBundle;

public class CategoryChannelRequest extends CacheEntryState<CategoryChannelBundle> {

    public String categoryId;
    public String countryCode;
    public int offset;
    public int limit;

    /**
     * This constructor leaves categoryId and countryCode null and offset and limit zero.
     */
    public CategoryChannelRequest() {
    }

    public CategoryChannelRequest(String categoryId, @NonNull CategoryChannelBundle bundle, @NonNull String countryCode, int offset, int limit) {
        // The bundle is handed to CacheEntryState together with false; the page fields are kept
        // here.
        super(bundle, false);
        this.categoryId = categoryId;
        this.countryCode = countryCode;
        this.offset = offset;
        this.limit = limit;
    }

    public CategoryChannelRequest(boolean fromCache, String categoryId, @NonNull String countryCode, int offset, int limit) {
        super(fromCache);
        this.categoryId = categoryId;
        this.countryCode = countryCode;
        this.offset = offset;
        this.limit = limit;
    }
}
