/*
 * Single-choice dialog listener that forwards the dialog, the chosen index and the chosen item's
 * text to onGenderSelected on the PersonalEditActivity given to the constructor.
 */
package app.model.state;

import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;
import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;

public final class ItemSelectedDialogListener implements WelvilinMaterialDialog.MaterialDialogSingleChoiceListener {
    private final PersonalEditActivity activity;

    public ItemSelectedDialogListener(PersonalEditActivity personalEditActivity) {
        this.activity = personalEditActivity;
    }

    @Override
    public final void onSelection(WelvilinMaterialDialog welvilinMaterialDialog, int i, CharSequence charSequence) {
        // i is the chosen position and charSequence is the matching item label, passed on exactly
        // as the dialog reports them.
        this.activity.onGenderSelected(welvilinMaterialDialog, i, charSequence);
    }
}
