package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;

import o3.a.i0.j;
import p3.u.b.p;

/**
 * <p>
 * Returns true when channels are initialized
 */
public final class InitializedChannelsFilter<T> implements j {

    public static final InitializedChannelsFilter INSTANCE = new InitializedChannelsFilter();

    @Override
    public boolean test(Object t) {
        LoadedChannels it = (LoadedChannels) t;
        p.d(it, "it");
        // Unlike ChannelsReadyFilter, an initialized but empty channel set passes.
        return it.isInitialized();
    }
}
