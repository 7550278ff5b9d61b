package app.main.rx;

public final class PurchaseTokenFilter<T> implements o3.a.i0.j {
    public final String $lastToken;

    public PurchaseTokenFilter(String str) {
        this.$lastToken = str;
    }

    @Override
    public boolean test(Object obj) {
        d.f.a.a.j purchase = (d.f.a.a.j) obj;
        p3.u.b.p.d(purchase, "it");
        purchase.d();
        p3.u.b.p.a((Object) purchase.d(), (Object) this.$lastToken);
        // Keeps only purchases whose d() value equals the $lastToken given at construction.
        return p3.u.b.p.a((Object) purchase.d(), (Object) this.$lastToken);
    }
}
