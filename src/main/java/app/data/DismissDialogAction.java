/*
 * Stateless Kotlin callback, reachable only through INSTANCE, that dismisses the MaterialDialog it
 * receives and returns Unit as Function1 requires.
 */
package app.data;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DismissDialogAction implements kotlin.jvm.functions.Function1 {
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    private DismissDialogAction() {}

    @Override 
    public final Object invoke(Object obj) {
        ((MaterialDialog) obj).dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
