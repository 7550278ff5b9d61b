/*
 * Stateless Kotlin Function1 in a shared INSTANCE; invoke dismisses the MaterialDialog passed in
 * and returns Unit to callers.
 */
package app.data;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function1;

public final class MaterialDialogHider implements Function1 {
    public static final MaterialDialogHider INSTANCE = new MaterialDialogHider();

    private MaterialDialogHider() {
    }

    @Override
    public final Object invoke(Object obj) {
        ((MaterialDialog) obj).dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
