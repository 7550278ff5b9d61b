package app.playlist.consumer;

import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.personal.playlist.PlaylistActivity;

import purchase.PurchaseListState;

import p3.u.b.Intrinsics;

/**
 * Pushes each purchase list state into the activity's episode adapter, fetched anew on every
 * emission.
 */
public final class EpisodeAdapterConsumer<T> implements o3.a.i0.Consumer<T> {
    public final PlaylistActivity activity;
    
    public EpisodeAdapterConsumer(PlaylistActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void accept(T value) {
        PurchaseListState purchasesListState = (PurchaseListState) value;
        EpisodeAdapter adapter = PlaylistActivity.getAdapter(activity);
        Intrinsics.a(purchasesListState, "it");
        adapter.setPurchasesListState(purchasesListState);
    }
}
