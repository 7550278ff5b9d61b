package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import o3.a.i0.g;

import java.util.Map;

/**
 * Writes every entry into the one map held since construction.
 */
public final class EntryMapWriter implements g {
    private final Map map;

    public EntryMapWriter(Map map) {
        this.map = map;
    }

    @Override // o3.a.i0.g
    public final void accept(Object o) throws Exception {
        EpisodeHelper.putStatusInfoEntry(this.map, (Map.Entry) o);
    }
}
