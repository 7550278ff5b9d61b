/*
 * Predicate that passes a billing Purchase only when its sku equals the string held in $lastToken.
 * A null sku fails the not-null check and throws before any comparison is made.
 */
package app.main.rx;

public final class PurchaseTokenFilter<T> implements io.reactivex.functions.Predicate {
    public final String $lastToken;

    public PurchaseTokenFilter(String str) {
        this.$lastToken = str;
    }

    @Override
    public boolean test(Object obj) {
        com.android.billingclient.api.Purchase purchase = (com.android.billingclient.api.Purchase) obj;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(purchase, "it");
        purchase.getSku();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) purchase.getSku(), "it.sku");
        // Keeps only purchases whose sku equals the $lastToken given at construction.
        return kotlin.jvm.internal.Intrinsics.areEqual(purchase.getSku(), this.$lastToken);
    }
}
