package app.data;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The receiver must be a MaterialDialog; it is dismissed and kotlin.Unit.INSTANCE returned.
 */
public final class CloseDialogAction implements kotlin.jvm.functions.Function1 {
    public static final CloseDialogAction INSTANCE = new CloseDialogAction();

    private CloseDialogAction() {}

    @Override
    public final Object invoke(Object receiver) {
        MaterialDialog dialog = (MaterialDialog) receiver;
        dialog.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
