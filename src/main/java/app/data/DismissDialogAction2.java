package app.data;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The receiver must be a MaterialDialog; it is dismissed and kotlin.Unit.INSTANCE returned.
 */
public final class DismissDialogAction2 implements kotlin.jvm.functions.Function1 {
    public static final DismissDialogAction2 INSTANCE = new DismissDialogAction2();

    private DismissDialogAction2() {}

    @Override
    public final Object invoke(Object receiver) {
        MaterialDialog dialog = (MaterialDialog) receiver;
        dialog.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
