/*
 * Plain holder for one playlist entry: eid, cid, a timestamp used for ordering, a type string and
 * an optional attached Episode; Playlist2 stores these per cid and copies eid, cid and timestamp
 * into new Episode objects.
 */
package fm.welvilin.audio.radio.podcast.data.model.player;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import app.sync.placeholder.EmptyPlaceholder;

public class EpisodeItem {
    public String eid;
    public String cid;
    public long timestamp;
    public String type;
    public Episode episode;

    public EpisodeItem(EmptyPlaceholder placeholder) {
        // Always fails with a NullPointerException.
        throw null;
    }

    public EpisodeItem(Episode ep, EmptyPlaceholder placeholder) {
        this(placeholder);
        episode = ep;
    }

    public EpisodeItem() {
    }
}
