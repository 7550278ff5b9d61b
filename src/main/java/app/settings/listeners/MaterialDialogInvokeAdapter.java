/*
 * Adapts the owner's onMaterialDialogInvoke to a one-argument function: each call casts its
 * argument to MaterialDialog and returns the fragment's result unchanged.
 */
package app.settings.listeners;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function1;

public final class MaterialDialogInvokeAdapter implements Function1 {
    private final SettingsFragment owner;

    public MaterialDialogInvokeAdapter(SettingsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object dialog) {
        return owner.onMaterialDialogInvoke((MaterialDialog)dialog);
    }

}
