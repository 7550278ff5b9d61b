/*
 * RxJava consumer that passes each emitted string to the share adapter's addSelectedCid, so every
 * emission is treated as a channel cid.
 */
package app.channel.share;

import io.reactivex.functions.Consumer;

import fm.welvilin.audio.radio.podcast.ui.subscribed.ChannelsShareAdapter;

public final class ShareSearchConsumer implements Consumer<String> {

    private final ChannelsShareAdapter adapter;

    public ShareSearchConsumer(ChannelsShareAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void accept(String s) throws Exception {

        adapter.addSelectedCid(s);
    }
}
