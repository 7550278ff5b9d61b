/*
 * Takes a Pair and maps every element of its second component through PurchaseParamsMapper. It
 * gathers the results into one list, maps that list through PairListMapper together with the
 * original pair, and returns the result as an Observable.
 */
package app.main.rx;

import kotlin.Pair;

public final class SubsPairMapper<T, R> implements io.reactivex.functions.Function {
    public static final SubsPairMapper INSTANCE = new SubsPairMapper();

    @Override
    public Object apply(Object obj) {
        Pair pair = (Pair) obj;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(pair, "pair");
        return io.reactivex.Observable.fromIterable((Iterable) pair.getSecond()).map(new PurchaseParamsMapper(pair)).toList().map(new PairListMapper(pair)).toObservable();
    }
}
