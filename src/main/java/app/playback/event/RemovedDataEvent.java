/*
 * Track event signalling removed data; both the removal map, keyed by string to string
 * collections, and the track must be non-null.
 */
package app.playback.event;

import data.localdb.extension.EpisodeInfoUpdateTrack;

import java.util.Collection;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class RemovedDataEvent extends TrackEvent {
    public RemovedDataEvent(Map<String, ? extends Collection<String>> removedData, EpisodeInfoUpdateTrack track) {
        super(track);
        Intrinsics.checkParameterIsNotNull(removedData, "removedData");
        Intrinsics.checkParameterIsNotNull(track, "track");

    }
}
