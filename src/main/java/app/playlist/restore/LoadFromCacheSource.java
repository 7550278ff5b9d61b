/*
 * Emits, once per subscription, the track list state read from the restore action's content cache,
 * and then completes. When the cache holds nothing, it emits a new empty state instead. The
 * restore chain filters that state afterwards, so an empty result simply goes no further.
 */
package app.playlist.restore;

import app.cache.ContentCache;
import k.a.a.a.a.b.a.player.TrackListSnapshot;
import k.a.a.a.a.b.a.player.TrackListState;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class LoadFromCacheSource<T> implements ObservableOnSubscribe<TrackListState> {
    public final RestorePlaylistReducer.RestoreAction restoreAction;

    public LoadFromCacheSource(RestorePlaylistReducer.RestoreAction restoreAction) {
        this.restoreAction = restoreAction;
    }

    @Override
    public final void subscribe(ObservableEmitter<TrackListState> tVar) {
        Intrinsics.checkParameterIsNotNull(tVar, "emitter");
        ContentCache contentCache = this.restoreAction.cache;
        // Reads under a fixed key as a TrackListState; a null result means nothing was stored
        // there.
        TrackListState trackListState = (TrackListState) contentCache.get("_player_track_list_", TrackListState.class);
        // Fall back to an empty track list when nothing was cached.
        if (trackListState == null) {
            trackListState = new TrackListState();
        }
        List<Episode> list = ((TrackListSnapshot) trackListState.state).episodes;
        if (list != null) {
            list.isEmpty();
        }
        // Emits exactly one item before completing, so downstream operators always see a
        // single-element stream.
        tVar.onNext(trackListState);
        tVar.onComplete();
    }
}
