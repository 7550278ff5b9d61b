/*
 * Wraps each purchase list the loader receives in a load action that holds a non-error state.
 */
package purchase;

import java.util.List;

import io.reactivex.functions.Function;

public final class PurchaseListMapper
        implements Function {

    public static final PurchaseListMapper INSTANCE = new PurchaseListMapper();

    /**
     * Private, so the shared INSTANCE is the only instance.
     */
    private PurchaseListMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return new PurchaseReducer.PurchaseListAction((List) obj);
    }
}
