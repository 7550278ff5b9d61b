/*
 * Root of the track events; each subclass passes an EpisodeInfoUpdateTrack up to here, where it is
 * null-checked and kept final.
 */
package app.playback.event;

import data.localdb.extension.EpisodeInfoUpdateTrack;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base of track updates
 */
public class TrackEvent extends BaseEvent {
    public final EpisodeInfoUpdateTrack track;

    public TrackEvent(EpisodeInfoUpdateTrack track) {
        Intrinsics.checkParameterIsNotNull(track, "track");
        this.track = track;
    }
}
