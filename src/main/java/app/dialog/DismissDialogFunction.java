package app.dialog;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DismissDialogFunction implements Function1 {
    public static final DismissDialogFunction INSTANCE = new DismissDialogFunction();

    private DismissDialogFunction() {
    }

    @Override
    public final Object invoke(Object obj) {
        ((MaterialDialog) obj).dismiss();
        // Returns Unit.INSTANCE rather than null; the argument must be a MaterialDialog.
        return Unit.INSTANCE;
    }
}
