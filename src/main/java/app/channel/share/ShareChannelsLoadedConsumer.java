/*
 * RxJava consumer that pushes each LoadedChannels emission into the share activity's
 * updateChannels, holding a reference to that activity for as long as the subscription lives.
 */
package app.channel.share;

import io.reactivex.functions.Consumer;

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import fm.welvilin.audio.radio.podcast.ui.subscribed.ChannelsShareActivity;

public final class ShareChannelsLoadedConsumer implements Consumer<LoadedChannels> {

    private final ChannelsShareActivity activity;

    public ShareChannelsLoadedConsumer(ChannelsShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(LoadedChannels channels) {
        this.activity.updateChannels(channels);
    }
}
