package app.dialog;

import com.afollestad.materialdialogs.MaterialDialog;

import p3.n;
import p3.u.a.l;

public final class CloseDialogFunction implements l {
    public static final CloseDialogFunction INSTANCE = new CloseDialogFunction();

    private CloseDialogFunction() {
    }

    @Override
    public final Object invoke(Object obj) {
        ((MaterialDialog) obj).dismiss();
        // Same body as DismissDialogFunction; DialogHelper uses this INSTANCE as its button
        // action.
        return n.a;
    }
}
