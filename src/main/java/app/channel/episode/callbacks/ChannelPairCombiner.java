package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import app.channel.reducer.ChannelActions2;
import kotlin.Pair;
import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs the newer channel state with a flag that marks a change of channel.
 */
public final class ChannelPairCombiner<T1, T2, R> implements BiFunction {
    public static final ChannelPairCombiner instance = new ChannelPairCombiner();

    @Override
    public final Object apply(Object t1, Object t2) {
        Pair t1_ = (Pair) t1;
        Pair t2_ = (Pair) t2;

        Intrinsics.checkParameterIsNotNull(t1_, "t1");

        Intrinsics.checkParameterIsNotNull(t2_, "t2");

        // The flag inverts p.a on the two cids, with a missing channel counting as null. The
        // second element always comes from t2, never t1.
        return new Pair(Intrinsics.areEqual((Object) (
                ((ChannelActions2) t1_.getSecond()).value != null ? ((Channel) ((ChannelActions2) t1_.getSecond()).value).getCid() : null), (Object) (
                ((ChannelActions2) t2_.getSecond()).value != null ? ((Channel) ((ChannelActions2) t2_.getSecond()).value).getCid() : null)) ^ true, t2_.getSecond());
    }
}
