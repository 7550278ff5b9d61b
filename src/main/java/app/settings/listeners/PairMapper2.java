/*
 * RxJava mapping function that combines the pair captured at construction with each emitted list
 * through SettingsFragment.combinePairWithList.
 */
package app.settings.listeners;

import java.util.List;

import io.reactivex.functions.Function;
import kotlin.Pair;

public final class PairMapper2 implements Function {

    private final Pair pair;

    public PairMapper2(Pair pair) {
        super();
        this.pair = pair;
    }

    @Override
    public final Object apply(Object it) throws Exception {
        return SettingsFragment.combinePairWithList(pair, (List)it);
    }
}
