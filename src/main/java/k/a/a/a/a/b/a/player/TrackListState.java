/*
 * Cache entry that wraps a TrackListSnapshot. The one-argument constructor passes false to the
 * base class.
 */
package k.a.a.a.a.b.a.player;

import androidx.annotation.NonNull;

import app.cache.CacheEntryState;

public class TrackListState extends CacheEntryState<TrackListSnapshot> {

    public TrackListState() {

    }

    public TrackListState(@NonNull TrackListSnapshot trackListSnapshot) {
        super(trackListSnapshot, false);
    }
}
