/*
 * Stateless singleton callback that dismisses the MaterialDialog it receives and returns
 * kotlin.Unit; any other argument type throws ClassCastException.
 */
package app.data;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DialogDismisser implements kotlin.jvm.functions.Function1 {
    public static final DialogDismisser INSTANCE = new DialogDismisser();

    private DialogDismisser() {}

    @Override
    public final Object invoke(Object dialog) {
        ((MaterialDialog) dialog).dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
