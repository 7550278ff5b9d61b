/*
 * Casts its argument to a MaterialDialog and returns whatever onDialogAction on the held
 * SettingsFragment returns.
 */
package app.settings.listeners;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DialogFunction implements p3.u.a.l {
    private final SettingsFragment presenter;

    public DialogFunction(SettingsFragment settingsFragment) {
        this.presenter = settingsFragment;
    }

    public final Object invoke(Object obj) {
        return this.presenter.onDialogAction((MaterialDialog) obj);
    }
}
