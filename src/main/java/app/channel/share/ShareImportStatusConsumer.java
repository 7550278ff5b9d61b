/*
 * RxJava consumer that delivers each SubscribedChannelStatus emission to the share import
 * activity's onSubscribedStatusLoaded; it keeps no state, so all handling of the status happens in
 * the activity.
 */
package app.channel.share;

import io.reactivex.functions.Consumer;

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.ui.subscribed.ChannelsShareImportActivity;

public final class ShareImportStatusConsumer implements Consumer<SubscribedChannelStatus> {

    private final ChannelsShareImportActivity activity;

    public ShareImportStatusConsumer(ChannelsShareImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(SubscribedChannelStatus subscribedChannelStatus) throws Exception {

        activity.onSubscribedStatusLoaded(subscribedChannelStatus);
    }
}
