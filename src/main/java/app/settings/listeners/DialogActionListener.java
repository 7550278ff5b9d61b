/*
 * Button-click listener for the custom material dialog. It hands the clicked dialog to
 * SettingsFragment.onButtonClick, which decides what the button does.
 */
package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;

public class DialogActionListener implements WelvilinMaterialDialog.MaterialDialogButtonClickListener {
    private final SettingsFragment presenter;

    public DialogActionListener(SettingsFragment presenter) {
        this.presenter = presenter;
    }

    @Override public void onClick(WelvilinMaterialDialog dialog) {
        presenter.onButtonClick(dialog);
    }
}
