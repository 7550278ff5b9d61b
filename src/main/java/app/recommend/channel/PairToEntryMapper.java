/*
 * Turns each Kotlin Pair into a NewStatusMergeAction, converting the pair with
 * CollectionUtils.fromPair first.
 */
package app.recommend.channel;

import app.live.room.setup.broadcaster.CollectionUtils;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class PairToEntryMapper<T, R> implements io.reactivex.functions.Function<T, R> {
    public static final PairToEntryMapper INSTANCE = new PairToEntryMapper();

    @Override
    public Object apply(Object o1) {
        Pair pair = (Pair) o1;
        Intrinsics.checkParameterIsNotNull(pair, "it");
        // The pair is converted before wrapping, so the action carries the result of fromPair
        // rather than the Pair itself.
        return new SubscribedChannelAction.NewStatusMergeAction(CollectionUtils.fromPair(pair));
    }
}
