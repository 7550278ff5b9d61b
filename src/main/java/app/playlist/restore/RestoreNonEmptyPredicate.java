/*
 * Passes a track list state only when its state is a TrackListSnapshot holding a non-null,
 * non-empty episode list. This drops restores that would have nothing to play.
 */
package app.playlist.restore;

import k.a.a.a.a.b.a.player.TrackListSnapshot;
import k.a.a.a.a.b.a.player.TrackListState;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RestoreNonEmptyPredicate<T> implements io.reactivex.functions.Predicate<TrackListState> {
    public static final RestoreNonEmptyPredicate INSTANCE = new RestoreNonEmptyPredicate<>();

    @Override
    public final boolean test(TrackListState trackListState) {
        Intrinsics.checkParameterIsNotNull(trackListState, "it");
        Object state = trackListState.state;
        if (state != null) {
            // A non-null state of any other type makes this cast throw ClassCastException.
            List<Episode> episodes = ((TrackListSnapshot) state).episodes;
            if (episodes != null && !episodes.isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
