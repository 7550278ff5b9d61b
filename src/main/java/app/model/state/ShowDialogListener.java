/*
 * Material dialog button listener. When the button is clicked, it calls onNicknameDialogConfirmed
 * on the PersonalEditActivity given to the constructor.
 */
package app.model.state;

import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;
import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;

public final class ShowDialogListener implements WelvilinMaterialDialog.MaterialDialogButtonClickListener {
    private final PersonalEditActivity activity;

    public ShowDialogListener(PersonalEditActivity personalEditActivity) {
        this.activity = personalEditActivity;
    }

    @Override
    public final void onClick(WelvilinMaterialDialog welvilinMaterialDialog) {
        // The argument is the dialog whose button was pressed. It is passed to the activity
        // unchanged.
        this.activity.onNicknameDialogConfirmed(welvilinMaterialDialog);
    }
}
