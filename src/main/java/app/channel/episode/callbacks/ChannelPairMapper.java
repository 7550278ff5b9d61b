package app.channel.episode.callbacks;

import app.channel.reducer.ChannelActions2;
import kotlin.Pair;
import o3.a.i0.i;
import p3.u.b.p;

/**
 * Wraps a loaded channel state as (false, state), the pair shape ChannelPairCombiner takes.
 */
public final class ChannelPairMapper<T, R> implements i {
    public static final ChannelPairMapper instance = new ChannelPairMapper();

    @Override
    public final Object apply(Object t) {
        ChannelActions2 loadedChannel = (ChannelActions2) t;

        p.d(loadedChannel, "loadedChannel");

        // The flag is always false when a pair first enters here.
        return new Pair(false, loadedChannel);
    }
}
