/*
 * Material dialog input callback that forwards the dialog and its current text to onAboutMeInput
 * on the PersonalEditActivity given to the constructor.
 */
package app.model.state;

import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;
import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;

public final class TextInputDialogListener implements WelvilinMaterialDialog.MaterialDialogInputCallback {
    private final PersonalEditActivity activity;

    public TextInputDialogListener(PersonalEditActivity personalEditActivity) {
        this.activity = personalEditActivity;
    }

    @Override
    public final void onInput(WelvilinMaterialDialog welvilinMaterialDialog, CharSequence charSequence) {
        // charSequence is the dialog's input text, passed as the dialog supplies it. Nothing here
        // trims or checks it.
        this.activity.onAboutMeInput(welvilinMaterialDialog, charSequence);
    }
}
