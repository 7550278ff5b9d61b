package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

/**
 * Binds the captured string to loadEpisodesByPage. Each emitted item must be an o3.a.k0.b.
 */
public final class EpisodeHelperQuery implements o3.a.i0.i {
    private final EpisodeHelper episodeHelper;

    private final String str;

    public EpisodeHelperQuery(EpisodeHelper episodeHelper, String str) {
        this.episodeHelper = episodeHelper;
        this.str = str;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return episodeHelper.loadEpisodesByPage(this.str, (o3.a.k0.b) obj);
    }
}
