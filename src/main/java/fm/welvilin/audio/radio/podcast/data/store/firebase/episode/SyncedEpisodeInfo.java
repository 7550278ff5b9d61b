package fm.welvilin.audio.radio.podcast.data.store.firebase.episode;

import java.util.HashMap;
import java.util.Map;

public class SyncedEpisodeInfo extends HashMap<String, PlaybackState> {
    public SyncedEpisodeInfo() {
    }

    /**
     * Copies the given map's entries. Later changes to that map aren't seen here.
     */
    public SyncedEpisodeInfo(Map<String, PlaybackState> map) {
        super(map);
    }
}
