package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;

import o3.a.i0.j;
import p3.u.b.p;

/**
 * <p>
 * Returns true when channels are initialized and not empty
 */
public final class ChannelsReadyFilter<T> implements j {

    public static final ChannelsReadyFilter INSTANCE = new ChannelsReadyFilter();

    @Override
    public boolean test(Object t) {
        LoadedChannels it = (LoadedChannels) t;
        p.d(it, "it");
        // Passes only channels that are initialized and contain at least one entry.
        return it.isInitialized() && !it.isEmpty();
    }
}
