/*
 * Hands each PurchaseListState emission to the fragment's download episode adapter through
 * setPurchasesListState.
 */
package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedTagFragment;

import purchase.PurchaseListState;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeAdapterConsumer implements Consumer {

    public final DownloadedTagFragment fragment;
    public EpisodeAdapterConsumer(DownloadedTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object t) {
        PurchaseListState it = (PurchaseListState) t;
        EpisodeAdapter adapter = fragment.getDownloadEpisodeAdapter();
        // A null state throws here, after the adapter has been fetched but before it is changed.
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        adapter.setPurchasesListState(it);
    }
}
