/*
 * Kotlin function object, shared as one instance. It passes a MaterialDialog to
 * SettingsFragment.dismissDialog and returns that method's result to the caller.
 */
package app.settings.listeners;

import com.afollestad.materialdialogs.MaterialDialog;

public class MaterialDialogInvoker implements kotlin.jvm.functions.Function1 {
    public static final MaterialDialogInvoker instance = new MaterialDialogInvoker();

    private MaterialDialogInvoker() {}

    @Override public Object invoke(Object o) {
        return SettingsFragment.dismissDialog((MaterialDialog) o);
    }
}
