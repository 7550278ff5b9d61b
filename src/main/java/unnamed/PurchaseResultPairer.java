package unnamed;

import fm.welvilin.audio.radio.podcast.data.model.Result;

import kotlin.Pair;

import o3.a.i0.i;
import p3.u.b.p;

public final class PurchaseResultPairer<T, R> implements i<T, R> {

    /**
     * Pairs each emitted result with the value of purchase.b(). The purchase is fixed when the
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
        // Both kinds behave the same. A null result fails the check before the pair is built.
        switch (kind){
            case 0:

            Result result = (Result) v;
            p.d(result, "it");
            d.f.a.a.j purchase = (d.f.a.a.j) this.purchase;
            p.a(purchase, "purchase");
            return new Pair(purchase.b(), result);
            case 1:

                Result result2 = (Result) v;
                p.d(result2, "it");
                d.f.a.a.j purchase2 = (d.f.a.a.j) this.purchase;
                p.a((Object) purchase2, "purchase");
                return new Pair(purchase2.b(), result2);

            default:throw null;
        }

    }
}
