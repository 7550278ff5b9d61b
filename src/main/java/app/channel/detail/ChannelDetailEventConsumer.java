/*
 * RxJava Consumer that casts each emitted item to PurchaseListState and passes it to the
 * activity's onProductPurchased. Any exception from that call propagates out of accept, and other
 * item types fail the cast.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import purchase.PurchaseListState;
import io.reactivex.functions.Consumer;

public final class ChannelDetailEventConsumer implements Consumer {
    private final ChannelDetailActivity activity;

    public ChannelDetailEventConsumer(ChannelDetailActivity channelDetailActivity) {
        this.activity = channelDetailActivity;
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.activity.onProductPurchased((PurchaseListState) obj);
    }
}
