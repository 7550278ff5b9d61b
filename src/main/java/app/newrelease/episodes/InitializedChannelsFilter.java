package app.newrelease.episodes;

import fm.welvilin.audio.radio.podcast.data.store.VarMapData;
import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;

/**
 * Lets through only channel snapshots that report isInitialized, so later steps never see an
 * unready state.
 */
public final class InitializedChannelsFilter<T> implements o3.a.i0.j {
    
    public static final InitializedChannelsFilter INSTANCE = new InitializedChannelsFilter<>();

    @Override
    public final boolean test(Object o) {
        VarMapData it = (LoadedChannels) o;
        p3.u.b.p.d(it, "it");
        return it.isInitialized();
    }
    
}
