/*
 * Adapts a WelvilinMaterialDialog button listener to the settings fragment and keeps no state
 * beyond the fragment reference.
 */
package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;

/**
 * Forwards a WelvilinMaterialDialog button click, with the same dialog, to
 * owner.onMaterialDialogCallback.
 */
public final class MaterialDialogCallbackListener implements WelvilinMaterialDialog.MaterialDialogButtonClickListener {
    /**
     * Held for as long as the listener lives, so the fragment stays reachable while a dialog keeps
     * this listener.
     */
    private final SettingsFragment owner;

    public MaterialDialogCallbackListener(SettingsFragment owner) {

        super();
        this.owner = owner;

    }

    @Override
    public final void onClick(WelvilinMaterialDialog dialog) {
        owner.onMaterialDialogCallback(dialog);
    }


}
