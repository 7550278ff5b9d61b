package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.EpisodeListBundle;
import o3.a.i0.i;

import java.util.List;

public final class BundleSelector implements i {
    private final EpisodeListBundle bundle;

    public BundleSelector(EpisodeListBundle episodeListBundle) {
        this.bundle = episodeListBundle;
    }

    /**
     * Every input maps to the same bundle captured at construction, so the list contents never
     * affect the result.
     */
    @Override // o3.a.i0.i
    public final Object apply(Object o) {
        EpisodeListBundle bundle = this.bundle;
        List list = (List) o;
        return bundle;
    }
}
