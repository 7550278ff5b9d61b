/*
 * Cache state for a publisher list. The flag constructor gives a result with no list; the list
 * constructor stores the publishers and passes false as the error flag.
 */
package app.network.content;

import androidx.annotation.NonNull;

import app.cache.CacheEntryState;

import fm.welvilin.audio.radio.podcast.data.model.network.Publisher;

import java.util.List;

public class PublisherListResult extends CacheEntryState<List<Publisher>> {
    public PublisherListResult() {
        super();
    }

    public PublisherListResult(boolean error) {
        super(error);
    }

    public PublisherListResult(@NonNull List<Publisher> state) {
        super(state, false);
    }
}
