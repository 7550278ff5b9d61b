/*
 * Its a method passes the channel id fixed at construction and the incoming value to
 * EpisodeHelper.loadEpisodesForChannel and returns that call's result.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

public final class EpisodeStreamTransformer2 implements o3.a.w {
    private final EpisodeHelper episodeHelper;
    private final String cid;

    public EpisodeStreamTransformer2(EpisodeHelper episodeHelper, String str) {
        this.episodeHelper = episodeHelper;
        this.cid = str;
    }

    @Override
    public final o3.a.v a(o3.a.s observable) {
        return this.episodeHelper.loadEpisodesForChannel(this.cid, observable);
    }
}
