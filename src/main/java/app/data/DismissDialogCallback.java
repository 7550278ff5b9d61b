/*
 * Stateless Kotlin callback, reachable only through INSTANCE, that dismisses whatever
 * MaterialDialog it is given and then returns Unit, as Function1 requires.
 */
package app.data;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DismissDialogCallback implements kotlin.jvm.functions.Function1 {
    public static final DismissDialogCallback INSTANCE = new DismissDialogCallback();

    private DismissDialogCallback() {}

    @Override 
    public final Object invoke(Object obj) {
        ((MaterialDialog) obj).dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
