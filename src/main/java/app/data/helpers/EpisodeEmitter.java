package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import o3.a.m;
import o3.a.o;

public final class EpisodeEmitter implements o {
    private final EpisodeHelper helper;
    private final String eid;

    public EpisodeEmitter(EpisodeHelper episodeHelper, String eid) {
        this.helper = episodeHelper;
        this.eid = eid;
    }

    @Override // o3.a.o
    public final void subscribe(m emitter) throws Exception {
        // Every subscription calls the helper anew with the stored eid, and exceptions propagate
        // to subscribe.
        this.helper.loadEpisodeOrComplete(this.eid, emitter);
    }
}
