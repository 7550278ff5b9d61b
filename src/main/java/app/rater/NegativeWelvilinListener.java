/*
 * Forwards a negative click from the custom checkbox dialog to AppRater.onNegativeClicked with the
 * stored editor; that handler reads the checkbox to choose between a permanent decline and a
 * neutral log entry.
 */
package app.rater;

import android.content.SharedPreferences;

import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;

public final class NegativeWelvilinListener implements WelvilinMaterialDialog.MaterialDialogButtonClickListener {
    private final AppRater rater;
    private final SharedPreferences.Editor editor;

    public NegativeWelvilinListener(AppRater rater, SharedPreferences.Editor editor) {
        this.rater = rater;
        this.editor = editor;
    }

    @Override
    public final void onClick(WelvilinMaterialDialog dialog) {
        rater.onNegativeClicked(this.editor, dialog);
    }
}
