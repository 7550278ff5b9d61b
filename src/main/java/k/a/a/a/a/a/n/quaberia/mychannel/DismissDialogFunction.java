/*
 * Kotlin Function1 with no state, shared through INSTANCE, that dismisses the dialog it receives
 * and returns Unit to callbacks that expect a function result.
 */
package k.a.a.a.a.a.n.quaberia.mychannel;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class DismissDialogFunction implements Function1<MaterialDialog, Unit> {
    public static final DismissDialogFunction INSTANCE = new DismissDialogFunction();

    private DismissDialogFunction() {
    }

    @Override
    public final Unit invoke(MaterialDialog materialDialog) {
        // A null dialog throws a NullPointerException here.
        materialDialog.dismiss();
        return Unit.INSTANCE;
    }
}
