/*
 * Shared Kotlin Function1 that casts its argument to MaterialDialog, calls dismiss on it, and
 * returns Unit.INSTANCE as the required result.
 */
package app.data;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function1;

public final class MaterialDialogDismisser implements Function1 {
    public static final MaterialDialogDismisser INSTANCE = new MaterialDialogDismisser();

    private MaterialDialogDismisser() {
    }

    @Override
    public final Object invoke(Object obj) {
        ((MaterialDialog) obj).dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
