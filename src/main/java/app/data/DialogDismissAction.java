package app.data;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Stateless; dismisses the MaterialDialog it is given and returns kotlin.Unit.INSTANCE.
 */
public final class DialogDismissAction implements kotlin.jvm.functions.Function1 {
    public static final DialogDismissAction INSTANCE = new DialogDismissAction();

    private DialogDismissAction() {}

    @Override
    public final Object invoke(Object dialog) {
        ((MaterialDialog) dialog).dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
