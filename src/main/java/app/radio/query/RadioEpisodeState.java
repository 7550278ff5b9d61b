/*
 * State of one page of top radios: the loaded bundle plus the region, category, page and page size
 * it was requested for. The repository compares these fields to decide whether an error belongs to
 * the query now shown. The no-argument constructor leaves the entry loading with no query fields
 * set.
 */
package app.radio.query;

import androidx.annotation.NonNull;

import fm.welvilin.audio.radio.podcast.data.model.RadioEpisodeBundle;

import app.cache.CacheEntryState;

public class RadioEpisodeState extends CacheEntryState<RadioEpisodeBundle> {
    public String region;
    public String category;
    public int page;
    public int pageSize;

    public RadioEpisodeState() {
    }

    public RadioEpisodeState(@NonNull RadioEpisodeBundle state, String region, String category, int page, int size) {
        super(state, false);
        this.region = region;
        this.category = category;
        this.page = page;
        this.pageSize = size;
    }

    public RadioEpisodeState(boolean error, String region, String category, int page, int size) {
        super(error);
        this.region = region;
        this.category = category;
        this.page = page;
        this.pageSize = size;
    }
}
