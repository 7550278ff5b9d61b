/*
 * RxJava mapping function that turns a Result into an android.util.Pair of the captured purchase's
 * order id and that result. Its two kinds run the same steps.
 */
package unnamed;

import android.util.Pair;

import fm.welvilin.audio.radio.podcast.data.model.Result;

/**
 * purchase is captured once at construction and paired with every result. It must be a Purchase,
 * or the cast fails.
 */
public final class PurchasePairFunction<T, R> implements io.reactivex.functions.Function<T, R> {
    public final int kind;
    public final Object purchase;

    public PurchasePairFunction(int i, Object obj) {
        this.kind = i;
        this.purchase = obj;
    }

    // Pairs the purchase's identifier with the result.
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                Result result = (Result) obj;
                // Both the result and the captured purchase are null-checked before use, so a null
                // on either side throws instead of producing a pair with a missing half.
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(result, "result");
                com.android.billingclient.api.Purchase currentPurchase = (com.android.billingclient.api.Purchase) this.purchase;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) currentPurchase, "purchase");
                // The order id is read from the purchase on each call, so every result mapped by
                // one instance is paired with the same purchase's id.
                String id = currentPurchase.getOrderId();
                return new Pair(id, result);
            case 1:
                Result result2 = (Result) obj;
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(result2, "result");
                com.android.billingclient.api.Purchase currentPurchase2 = (com.android.billingclient.api.Purchase) this.purchase;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) currentPurchase2, "purchase");
                String id2 = currentPurchase2.getOrderId();
                return new Pair(id2, result2);
            default:
                throw null;
        }
    }
}
