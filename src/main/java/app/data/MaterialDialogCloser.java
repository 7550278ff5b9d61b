package app.data;

import com.afollestad.materialdialogs.MaterialDialog;

import p3.u.a.l;

/**
 * Stateless. Dismisses whichever dialog it receives, and the argument must be a MaterialDialog.
 */
public final class MaterialDialogCloser implements l {
    public static final MaterialDialogCloser INSTANCE = new MaterialDialogCloser();

    private MaterialDialogCloser() {
    }

    @Override
    public final Object invoke(Object obj) {
        ((MaterialDialog) obj).dismiss();
        return p3.n.a;
    }
}
