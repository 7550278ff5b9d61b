package app.playlist.consumer;

import app.playback.event.TrackEvent;

import p3.u.b.Intrinsics;

public final class ValidItemFilter<T> implements o3.a.i0.Predicate<T> {
    /**
     * Shared stateless predicate that passes only events whose track reports itself valid.
     */
    public static final ValidItemFilter INSTANCE = new ValidItemFilter<>();
    
    @Override
    public boolean test(T value) {
        TrackEvent trackEvent = (TrackEvent) value;
        Intrinsics.d(trackEvent, "it");
        return trackEvent.track.isValid();
    }
}
