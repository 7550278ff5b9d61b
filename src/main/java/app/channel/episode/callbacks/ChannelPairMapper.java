package app.channel.episode.callbacks;

import app.channel.reducer.ChannelActions2;
import kotlin.Pair;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a loaded channel state as (false, state), the pair shape ChannelPairCombiner takes.
 */
public final class ChannelPairMapper<T, R> implements Function {
    public static final ChannelPairMapper instance = new ChannelPairMapper();

    @Override
    public final Object apply(Object t) {
        ChannelActions2 loadedChannel = (ChannelActions2) t;

        Intrinsics.checkParameterIsNotNull(loadedChannel, "loadedChannel");

        // The flag is always false when a pair first enters here.
        return new Pair(false, loadedChannel);
    }
}
