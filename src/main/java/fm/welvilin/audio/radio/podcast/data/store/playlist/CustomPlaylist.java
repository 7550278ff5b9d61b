/*
 * List of Episode objects that can report the ids of its episodes.
 */
package fm.welvilin.audio.radio.podcast.data.store.playlist;

import androidx.annotation.NonNull;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import java.util.ArrayList;
import java.util.List;

public class CustomPlaylist extends ArrayList<Episode> {

    public CustomPlaylist() {
    }

    public CustomPlaylist(@NonNull List<Episode> episodes) {
        super();
        addAll(episodes);
    }

    /**
     * Returns eids in list order, keeping duplicates; an empty playlist gives an empty list.
     */
    public List<String> getIds() {

        List<String> episodes = new ArrayList<>();

        for (Episode episode : this) {
            episodes.add(episode.getEid());
        }

        return episodes;
    }
}
