package app.playback.event;

import data.localdb.extension.EpisodeInfoUpdateTrack;

import p3.u.b.p;

public final class TrackCidEvent extends TrackEvent {
    public final String cid;
    public final boolean cached;

    /**
     * track goes to TrackEvent first, so it is kept in the inherited track field.
     */
    public TrackCidEvent(String cid, boolean cached, EpisodeInfoUpdateTrack track) {
        super(track);
        p.d(cid, "cid");
        p.d(track, "track");
        this.cid = cid;
        this.cached = cached;
    }
}
