package app.data;

import com.afollestad.materialdialogs.MaterialDialog;

import p3.u.a.l;

/**
 * Stateless. Dismisses whichever dialog it is handed, and the argument must be a MaterialDialog.
 */
public final class MaterialDialogDismisser implements l {
    public static final MaterialDialogDismisser INSTANCE = new MaterialDialogDismisser();

    private MaterialDialogDismisser() {
    }

    @Override
    public final Object invoke(Object obj) {
        ((MaterialDialog) obj).dismiss();
        return p3.n.a;
    }
}
