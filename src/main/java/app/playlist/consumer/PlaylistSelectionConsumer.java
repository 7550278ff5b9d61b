/*
 * Rx consumer for track events that reloads, through a new episode reducer, only the changed eids
 * that belong to this playlist.
 */
package app.playlist.consumer;

import fm.welvilin.audio.radio.podcast.ui.personal.playlist.PlaylistActivity;

import java.util.ArrayList;

import app.playback.event.TrackEvent;
import app.store.reducers.ReducerProvider;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistSelectionConsumer<T> implements io.reactivex.functions.Consumer<T> {
    public final PlaylistActivity activity;
    
    public PlaylistSelectionConsumer(PlaylistActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void accept(T value) {
        TrackEvent trackEvent = (TrackEvent) value;
        Iterable listEids = trackEvent.track.collectChangedIds();
        ArrayList validItems = new ArrayList<>();
        for (Object item : listEids) {
            String eid = (String) item;
            // Ids missing from the activity's playlistEids are dropped, e.g. changes [a, b, c]
            // with playlist {b} reload only [b].
            if (activity.playlistEids.contains(eid)) {
                validItems.add(item);
            }
        }
        // If no changed id belongs to the playlist, the reload is skipped.
        if (!validItems.isEmpty()) {
            ReducerProvider episodeListStore = activity.episodeListStore;
            // The store is a late-initialised property: reading it before it is set throws
            // UninitializedPropertyAccessException.
            if (episodeListStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEpisodeListStore");
                throw null;
            }
            episodeListStore.createEpisodeReducer().reloadAsync(validItems);
        }
    }
}
