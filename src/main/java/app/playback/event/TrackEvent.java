package app.playback.event;

import data.localdb.extension.EpisodeInfoUpdateTrack;

import p3.u.b.p;

/**
 * Base of track updates
 */
public class TrackEvent extends BaseEvent {
    public final EpisodeInfoUpdateTrack track;

    /**
     * Subclasses must pass their track here before their own argument handling, as Java requires.
     */
    public TrackEvent(EpisodeInfoUpdateTrack track) {
        p.d(track, "track");
        this.track = track;
    }
}
