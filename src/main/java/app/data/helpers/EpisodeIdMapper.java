package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import o3.a.i0.i;

public final class EpisodeIdMapper implements i {
    public static final EpisodeIdMapper INSTANCE = new EpisodeIdMapper();

    private EpisodeIdMapper() {
    }

    @Override // o3.a.i0.i
    public final Object apply(Object o) {
        // Maps each Episode to its eid, and other input types throw ClassCastException.
        return ((Episode) o).getEid();
    }
}
