/*
 * Single-choice listener for WelvilinMaterialDialog. On a selection it passes the dialog, the
 * chosen index and its text, all unchanged, to onDialogOption of the held AboutActivity, and adds
 * no checks or state of its own.
 */
package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.ui.settings.AboutActivity;
import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;

public final class AboutDialogCallback implements WelvilinMaterialDialog.MaterialDialogSingleChoiceListener {
    private final AboutActivity activity;

    public AboutDialogCallback(AboutActivity activity) {
        this.activity = activity;
    }

    public final void onSelection(WelvilinMaterialDialog welvilinMaterialDialog, int i, CharSequence charSequence) {
        this.activity.onDialogOption(welvilinMaterialDialog, i, charSequence);
    }
}
