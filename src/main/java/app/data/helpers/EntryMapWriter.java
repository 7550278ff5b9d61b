/*
 * Rx consumer that passes each emitted Map.Entry, with the map captured at construction, to
 * EpisodeHelper.putStatusInfoEntry; the same map instance is used for every item.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.functions.Consumer;

import java.util.Map;

public final class EntryMapWriter implements Consumer {
    private final Map map;

    public EntryMapWriter(Map map) {
        this.map = map;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object o) throws Exception {
        EpisodeHelper.putStatusInfoEntry(this.map, (Map.Entry) o);
    }
}
