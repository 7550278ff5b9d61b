/*
 * Track event for newly added episode data, carrying the added-data triple and the server's
 * per-channel new-episode results. Its track is built from an empty episode-info mapping paired
 * with the triple's first element, a BatchBuffer of EpisodeInfo.
 */
package app.playback.event;

import app.data.prefs.BatchBuffer;
import app.sync.entity.EpisodeInfo;

import data.localdb.extension.EpisodeInfoUpdateTrack;
import data.localdb.extension.LocalDbExtensionsKt;

import fm.welvilin.audio.radio.podcast.data.model.ChannelNewEidResult;

import java.util.Collection;
import java.util.Map;

import kotlin.Triple;

import kotlin.jvm.internal.Intrinsics;

public final class AddedDataEvent extends TrackEvent {
    public final Triple<BatchBuffer<EpisodeInfo>, Map<String, Collection<String>>, Integer> addedData;
    public final Collection<ChannelNewEidResult> apiResult;

    public AddedDataEvent(Triple<BatchBuffer<EpisodeInfo>, ? extends Map<String, ? extends Collection<String>>, Integer> addedData, Collection<ChannelNewEidResult> apiResult) {
        // Java requires the super call to run first, so getFirst is read before the null checks
        // below.
        super(new EpisodeInfoUpdateTrack(
                        LocalDbExtensionsKt.emptyEpisodeInfoMapping(),
                        addedData.getFirst()
                ));
        Intrinsics.checkParameterIsNotNull(addedData, "addedData");
        Intrinsics.checkParameterIsNotNull(apiResult, "apiResult");

        // The cast only narrows the wildcard type; the same triple object is stored.
        this.addedData = (Triple<BatchBuffer<EpisodeInfo>, Map<String, Collection<String>>, Integer>) addedData;
        this.apiResult = apiResult;
    }
}
