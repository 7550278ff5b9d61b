/*
 * A HashMap of PlaybackState2 values keyed by String, and the second constructor copies the
 * entries of the given map.
 */
package fm.welvilin.audio.radio.podcast.data.store.firebase.episode;

import app.sync.state.PlaybackState2;

import java.util.HashMap;
import java.util.Map;

public class SyncedEpisodeInfo extends HashMap<String, PlaybackState2> {
    public SyncedEpisodeInfo() {
    }

    public SyncedEpisodeInfo(Map<String, PlaybackState2> map) {
        super(map);
    }
}
