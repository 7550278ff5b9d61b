package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import o3.a.s;
import o3.a.v;
import o3.a.w;

public final class EpisodeStreamTransformer implements w {
    private final EpisodeHelper helper;

    public EpisodeStreamTransformer(EpisodeHelper episodeHelper) {
        this.helper = episodeHelper;
    }

    @Override // o3.a.w
    public final v a(s it) {
        // Returns whatever mapEpisodesObservable builds from the upstream, which replaces the
        // original.
        return this.helper.mapEpisodesObservable(it);
    }
}
