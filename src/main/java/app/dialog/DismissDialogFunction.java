package app.dialog;

import com.afollestad.materialdialogs.MaterialDialog;

import p3.n;
import p3.u.a.l;

public final class DismissDialogFunction implements l {
    public static final DismissDialogFunction INSTANCE = new DismissDialogFunction();

    private DismissDialogFunction() {
    }

    @Override
    public final Object invoke(Object obj) {
        ((MaterialDialog) obj).dismiss();
        // Returns n.a rather than null; the argument must be a MaterialDialog.
        return n.a;
    }
}
