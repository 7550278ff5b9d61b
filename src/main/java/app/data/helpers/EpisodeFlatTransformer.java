package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import o3.a.d0;
import o3.a.e0;
import o3.a.z;

public final class EpisodeFlatTransformer implements e0 {
    private final EpisodeHelper helper;

    public EpisodeFlatTransformer(EpisodeHelper episodeHelper) {
        this.helper = episodeHelper;
    }

    @Override // o3.a.e0
    public final d0 a(z single) {
        // Returns whatever onErrorLoadEpisodes builds from the upstream, which replaces the
        // original.
        return this.helper.onErrorLoadEpisodes(single);
    }
}
