package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

public final class ChannelEpisodesMapper implements o3.a.i0.i {
    private final EpisodeHelper episodeHelper;
    private final o3.a.s source;
    private final String cid;

    public ChannelEpisodesMapper(EpisodeHelper episodeHelper, o3.a.s observable, String str) {
        this.episodeHelper = episodeHelper;
        this.source = observable;
        this.cid = str;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // Combines the source and cid captured at construction with the emitted value, which must
        // be a Channel.
        return this.episodeHelper.loadEpisodesWithChannel(this.source, this.cid, (Channel) obj);
    }
}
