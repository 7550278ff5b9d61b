/*
 * RxJava BiFunction that joins a ChannelRecord and a ChannelActions2 into one android.util.Pair,
 * keeping that order: the record first, the actions second.
 */
package app.channel.detail.listeners;

import android.util.Pair;

import app.channel.reducer.ChannelActions2;
import app.tags.store.ChannelRecord;
import io.reactivex.functions.BiFunction;

public final class PairCombiner implements BiFunction {
    public static final PairCombiner INSTANCE = new PairCombiner();

    private PairCombiner() {
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        return new Pair<>((ChannelRecord) obj, (ChannelActions2) obj2);
    }
}
