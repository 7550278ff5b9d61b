/*
 * Consumer that passes each purchase list state it receives to the activity's episode adapter.
 */
package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedChannelActivity;

import o3.a.i0.Consumer;
import p3.u.b.Intrinsics;
import purchase.PurchaseListState;

public final class DownloadedChannelSyncConsumer<T> implements Consumer<PurchaseListState>
{
    public final DownloadedChannelActivity activity;

    public DownloadedChannelSyncConsumer(final DownloadedChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(final PurchaseListState purchaseListState) {
        final EpisodeAdapter adapter = this.activity.getEpisodeAdapter();
        // A null state throws here, before it is set on the adapter.
        Intrinsics.checkExpressionValueIsNotNull(purchaseListState, "it");
        adapter.setPurchasesListState(purchaseListState);
    }
}
