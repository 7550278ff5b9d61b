/*
 * Singleton BiFunction that builds a new Pair from two Pairs. Its first element is a Boolean from
 * two app.billing.PremiumSkuLists.isPro calls on t1's second element, which must be a
 * UserPropertiesAction. Its second element is t2's second element, unchanged.
 */
package app.meditation.ui;

import kotlin.jvm.internal.Intrinsics;

import app.store.account.UserPropertiesAction;
import kotlin.Pair;

public final class PairCombiner implements io.reactivex.functions.BiFunction {
    public static final PairCombiner INSTANCE = new PairCombiner();

    @Override
    public Object apply(Object obj, Object obj2) {
        Pair pair = (Pair) obj;
        Pair pair2 = (Pair) obj2;
        Intrinsics.checkParameterIsNotNull(pair, "t1");
        Intrinsics.checkParameterIsNotNull(pair2, "t2");
        return new Pair(Boolean.valueOf(app.billing.PremiumSkuLists.isPro((UserPropertiesAction) pair.getSecond()) == app.billing.PremiumSkuLists.isPro((UserPropertiesAction) pair.getSecond())), pair2.getSecond());
    }
}
