package app.playback.event;

import fm.welvilin.audio.radio.podcast.data.model.EpisodeListBundle;

import p3.u.b.p;

/**
 * Pairs a channel id with its episode bundle; both references are final.
 */
public final class EpisodeListHolder {
    public final String cid;
    public final EpisodeListBundle episodeListBundle;

    public EpisodeListHolder(String cid, EpisodeListBundle bundle) {
        p.d(cid, "cid");
        p.d(bundle, "episodeListBundle");
        this.cid = cid;
        this.episodeListBundle = bundle;
    }
}
