package app.deeplink;

import fm.welvilin.audio.radio.podcast.data.model.Channel;

import o3.a.i0.g;

public final class ChannelConsumer implements g {
    public static final ChannelConsumer INSTANCE = new ChannelConsumer();

    private ChannelConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // Stateless; each emitted Channel goes to ChannelHandler.handle.
        ChannelHandler.handle((Channel) obj);
    }
}
