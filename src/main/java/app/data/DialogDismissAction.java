package app.data;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Stateless; dismisses the MaterialDialog it is given and returns p3.n.a.
 */
public final class DialogDismissAction implements p3.u.a.l {
    public static final DialogDismissAction INSTANCE = new DialogDismissAction();

    private DialogDismissAction() {}

    @Override
    public final Object invoke(Object dialog) {
        ((MaterialDialog) dialog).dismiss();
        return p3.n.a;
    }
}
