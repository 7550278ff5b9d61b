/*
 * Track event carrying a map from string keys to the playback state of each changed episode. The
 * track is checked and kept by TrackEvent; the map is null-checked and stored as the same object,
 * with the cast only narrowing its type.
 */
package app.playback.event;

import app.sync.state.PlaybackState2;

import data.localdb.extension.EpisodeInfoUpdateTrack;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ChangedEpisodeEvent extends TrackEvent {
    public final Map<String, PlaybackState2> changedEpisodes;

    public ChangedEpisodeEvent(EpisodeInfoUpdateTrack _track, Map<String, ? extends PlaybackState2> changedEpisodeInfo) {
        super(_track);
        Intrinsics.checkParameterIsNotNull(_track, "track");
        Intrinsics.checkParameterIsNotNull(changedEpisodeInfo, "changedEpisodeInfo");
        this.changedEpisodes = (Map<String, PlaybackState2>) changedEpisodeInfo;
    }
}
