/*
 * Rx filter that passes a track event only when its track reports changed entities; callers share
 * one INSTANCE.
 */
package app.download.callbacks;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;
import app.playback.event.TrackEvent;

public final class DownloadStateFilterPredicate<T> implements Predicate<TrackEvent> {
    public static final DownloadStateFilterPredicate INSTANCE = new DownloadStateFilterPredicate<>();
    
    @Override
    public boolean test(final TrackEvent trackEvent) {
        // A null event throws here, before its track is read.
        Intrinsics.checkParameterIsNotNull(trackEvent, "it");
        return trackEvent.track.hasChangedEntities();
    }
}
