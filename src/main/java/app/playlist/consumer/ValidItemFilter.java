/*
 * Shared predicate that lets a track event through only when its track reports changed entities,
 * so later stages skip events with no changes.
 */
package app.playlist.consumer;

import app.playback.event.TrackEvent;

import kotlin.jvm.internal.Intrinsics;

public final class ValidItemFilter<T> implements io.reactivex.functions.Predicate<T> {
    public static final ValidItemFilter INSTANCE = new ValidItemFilter<>();
    
    @Override
    public boolean test(T value) {
        TrackEvent trackEvent = (TrackEvent) value;
        Intrinsics.checkParameterIsNotNull(trackEvent, "it");
        return trackEvent.track.hasChangedEntities();
    }
}
