/*
 * Kotlin callback that dismisses the MaterialDialog it receives and returns Unit; DialogHelper
 * uses it so the positive button closes the dialog.
 */
package app.dialog;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CloseDialogFunction implements Function1 {
    public static final CloseDialogFunction INSTANCE = new CloseDialogFunction();

    private CloseDialogFunction() {
    }

    @Override
    public final Object invoke(Object obj) {
        ((MaterialDialog) obj).dismiss();
        return Unit.INSTANCE;
    }
}
