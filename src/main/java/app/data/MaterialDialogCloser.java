/*
 * Kotlin function object, shared as INSTANCE, that dismisses the MaterialDialog it is given and
 * returns Unit, so it yields no value.
 */
package app.data;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function1;

public final class MaterialDialogCloser implements Function1 {
    public static final MaterialDialogCloser INSTANCE = new MaterialDialogCloser();

    private MaterialDialogCloser() {
    }

    @Override
    public final Object invoke(Object obj) {
        ((MaterialDialog) obj).dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
