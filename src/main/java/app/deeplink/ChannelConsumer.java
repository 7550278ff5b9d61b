/*
 * Forwards each emitted item, cast to Channel, to ChannelHandler.handle; a single shared instance
 * serves every subscriber because it holds no state.
 */
package app.deeplink;

import fm.welvilin.audio.radio.podcast.data.model.Channel;

import io.reactivex.functions.Consumer;

public final class ChannelConsumer implements Consumer {
    public static final ChannelConsumer INSTANCE = new ChannelConsumer();

    private ChannelConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        ChannelHandler.handle((Channel) obj);
    }
}
