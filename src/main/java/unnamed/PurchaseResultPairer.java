/*
 * Pairs each emitted Result with the order id of a billing Purchase that is fixed when the mapper
 * is built, returning a kotlin Pair of the order id and the result. Kinds 0 and 1 do the same, and
 * any other kind throws NullPointerException.
 */
package unnamed;

import fm.welvilin.audio.radio.podcast.data.model.Result;

import kotlin.Pair;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseResultPairer<T, R> implements Function<T, R> {

    /**
     * Pairs each emitted result with the purchase's order id. The purchase is fixed when the
     * mapper is built.
     */
    public PurchaseResultPairer(int kind, Object purchase) {
        this.kind = kind;
        this.purchase = purchase;
    }
    public final int kind;
    public final Object purchase;
    @Override
    public final Object apply(Object v) {
        switch (kind){
            case 0:

            // The input must be a Result, and a null input fails the parameter check before the
            // purchase is read.
            Result result = (Result) v;
            Intrinsics.checkParameterIsNotNull(result, "it");
            com.android.billingclient.api.Purchase purchase = (com.android.billingclient.api.Purchase) this.purchase;
            // A mapper built with a null purchase fails here with a named message, before
            // getOrderId is called.
            Intrinsics.checkExpressionValueIsNotNull(purchase, "purchase");
            // For example, result r gives Pair(orderId, r). The order id comes first and the
            // Result second, so callers read the id from the pair's first value.
            return new Pair(purchase.getOrderId(), result);
            case 1:

                Result result2 = (Result) v;
                Intrinsics.checkParameterIsNotNull(result2, "it");
                com.android.billingclient.api.Purchase purchase2 = (com.android.billingclient.api.Purchase) this.purchase;
                Intrinsics.checkExpressionValueIsNotNull((Object) purchase2, "purchase");
                return new Pair(purchase2.getOrderId(), result2);

            default:throw null;
        }

    }
}
