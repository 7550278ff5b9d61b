/*
 * Shared stateless Rx function that maps each CoverItem to its url field, read directly rather
 * than through a getter.
 */
package app.model.state;

import app.wallet.dialog.CoverItem;
import io.reactivex.functions.Function;

public final class EditItemSortMapper implements Function {
    public static final EditItemSortMapper INSTANCE = new EditItemSortMapper();

    private EditItemSortMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((CoverItem) obj).url;
    }
}
