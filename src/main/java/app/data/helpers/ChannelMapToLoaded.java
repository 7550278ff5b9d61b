package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;

import java.util.Map;

/**
 * Stateless singleton that wraps each emitted channel map in a LoadedChannels.
 */
public final class ChannelMapToLoaded implements o3.a.i0.i {

    public static final ChannelMapToLoaded instance = new ChannelMapToLoaded();

    private ChannelMapToLoaded() {
    }

    @Override
    public final Object apply(Object obj) {
        return new LoadedChannels((Map) obj);
    }
}
