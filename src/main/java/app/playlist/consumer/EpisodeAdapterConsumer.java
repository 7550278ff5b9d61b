/*
 * Rx consumer that passes each PurchaseListState it receives to the playlist activity's episode
 * adapter.
 */
package app.playlist.consumer;

import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.personal.playlist.PlaylistActivity;

import purchase.PurchaseListState;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeAdapterConsumer<T> implements io.reactivex.functions.Consumer<T> {
    public final PlaylistActivity activity;
    
    public EpisodeAdapterConsumer(PlaylistActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void accept(T value) {
        PurchaseListState purchasesListState = (PurchaseListState) value;
        EpisodeAdapter adapter = PlaylistActivity.getAdapter(activity);
        // A null emission fails this check and throws before the adapter is touched.
        Intrinsics.checkExpressionValueIsNotNull(purchasesListState, "it");
        adapter.setPurchasesListState(purchasesListState);
    }
}
