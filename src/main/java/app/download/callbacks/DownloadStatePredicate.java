/*
 * Rx predicate that accepts a track event only if its track has changed entities; one INSTANCE is
 * shared.
 */
package app.download.callbacks;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;
import app.playback.event.TrackEvent;

public final class DownloadStatePredicate<T> implements Predicate<TrackEvent> {
    public static final DownloadStatePredicate INSTANCE = new DownloadStatePredicate<>();
    
    @Override
    public boolean test(final TrackEvent trackEvent) {
        // Fails fast on a null event before the track is touched.
        Intrinsics.checkParameterIsNotNull(trackEvent, "it");
        return trackEvent.track.hasChangedEntities();
    }
}
