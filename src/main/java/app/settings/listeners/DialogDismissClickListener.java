/*
 * Bound to one Dialog. On each click it passes that dialog and the clicked view to
 * SettingsFragment.dismissDialogView.
 */
package app.settings.listeners;

import android.app.Dialog;
import android.view.View;

public class DialogDismissClickListener implements View.OnClickListener {
    private final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override public void onClick(View view) {
        SettingsFragment.dismissDialogView(dialog, view);
    }
}
