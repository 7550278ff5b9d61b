/*
 * Adapts the owner's onMobileDataEnabled to a one-argument function: each call casts its argument
 * to MaterialDialog and returns the fragment's result unchanged.
 */
package app.settings.listeners;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function1;

public final class MaterialDialogInvokeAdapterB implements Function1 {
    private final SettingsFragment owner;

    public MaterialDialogInvokeAdapterB(SettingsFragment owner) {

        super();
        this.owner = owner;

    }

    @Override
    public final Object invoke(Object dialog) {
        return owner.onMobileDataEnabled((MaterialDialog)dialog);
    }

}
