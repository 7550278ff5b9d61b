package purchase;

import java.util.List;

import o3.a.i0.i;

public final class PurchaseListMapper
        implements i {

    public static final PurchaseListMapper INSTANCE = new PurchaseListMapper();

    private PurchaseListMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        // Input must be a List; anything else throws ClassCastException.
        return new PurchaseReducer.PurchaseListAction((List) obj);
    }
}
