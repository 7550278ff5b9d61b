/*
 * Kotlin Function1 callback that dismisses the MaterialDialog it is given and returns Unit; every
 * caller uses the one stateless INSTANCE.
 */
package app.download.callbacks;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DismissDialogFunction implements Function1
{
    public static final DismissDialogFunction INSTANCE = new DismissDialogFunction();

    private DismissDialogFunction()
    {
    }

    @Override
    public final Object invoke(Object dialog)
    {
        ((MaterialDialog) dialog).dismiss();
        // Unit.INSTANCE is the value a Kotlin Function1 returns when it has no result.
        return Unit.INSTANCE;
    }
}
