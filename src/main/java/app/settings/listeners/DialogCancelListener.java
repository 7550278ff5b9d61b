/*
 * Dialog cancel listener that passes the cancelled DialogInterface to onDialogCancel on the held
 * SettingsFragment, and adds no logic of its own.
 */
package app.settings.listeners;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    private final SettingsFragment presenter;

    public DialogCancelListener(SettingsFragment settingsFragment) {
        this.presenter = settingsFragment;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        this.presenter.onDialogCancel(dialogInterface);
    }
}
