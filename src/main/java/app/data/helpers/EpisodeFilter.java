package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import o3.a.i0.j;

public final class EpisodeFilter implements j {
    public static final EpisodeFilter INSTANCE = new EpisodeFilter();

    private EpisodeFilter() {
    }

    @Override // o3.a.i0.j
    public final boolean test(Object o) {
        // Passes only episodes for which EpisodeUtils.hasEid returns true.
        return EpisodeUtils.hasEid((Episode) o);
    }
}
