package app.data;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Stateless callback that dismisses whatever MaterialDialog it receives.
 */
public final class DialogDismisser implements p3.u.a.l {
    public static final DialogDismisser INSTANCE = new DialogDismisser();

    private DialogDismisser() {}

    @Override
    public final Object invoke(Object dialog) {
        ((MaterialDialog) dialog).dismiss();
        return p3.n.a;
    }
}
