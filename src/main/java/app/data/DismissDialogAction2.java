package app.data;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The receiver must be a MaterialDialog; it is dismissed and p3.n.a returned.
 */
public final class DismissDialogAction2 implements p3.u.a.l {
    public static final DismissDialogAction2 INSTANCE = new DismissDialogAction2();

    private DismissDialogAction2() {}

    @Override
    public final Object invoke(Object receiver) {
        MaterialDialog dialog = (MaterialDialog) receiver;
        dialog.dismiss();
        return p3.n.a;
    }
}
