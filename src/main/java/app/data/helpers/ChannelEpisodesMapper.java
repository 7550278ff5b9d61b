/*
 * Mapping function that passes each emitted Channel to EpisodeHelper.loadEpisodesWithOrder,
 * together with an observable and a channel id fixed at construction, and emits that call's
 * result.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

public final class ChannelEpisodesMapper implements io.reactivex.functions.Function {
    private final EpisodeHelper episodeHelper;
    private final io.reactivex.Observable source;
    private final String cid;

    public ChannelEpisodesMapper(EpisodeHelper episodeHelper, io.reactivex.Observable observable, String str) {
        this.episodeHelper = episodeHelper;
        this.source = observable;
        this.cid = str;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // The same source observable and cid are reused for every upstream Channel.
        return this.episodeHelper.loadEpisodesWithOrder(this.source, this.cid, (Channel) obj);
    }
}
