/*
 * Rx consumer that hands each emitted PurchaseListState to the channel episode fragment's adapter,
 * so the list shows the latest purchase state.
 */
package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;
import purchase.PurchaseListState;

public final class AdapterItemConsumer<T> implements io.reactivex.functions.Consumer {
    public final ChannelEpisodeFragment fragment;

    public AdapterItemConsumer(ChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object t) {
        // Any other emitted type fails this cast with ClassCastException.
        PurchaseListState it = (PurchaseListState) t;

        this.fragment.adapter.setPurchasesListState(it);
    }
}
