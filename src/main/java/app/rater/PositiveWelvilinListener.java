/*
 * Forwards the custom dialog's positive click to AppRater.onRateClicked. It passes the activity
 * context, used to open the store page, and the editor that recorded the impression, through which
 * rated_current is then written.
 */
package app.rater;

import android.content.Context;
import android.content.SharedPreferences;

import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;

public final class PositiveWelvilinListener implements WelvilinMaterialDialog.MaterialDialogButtonClickListener {
    private final AppRater rater;
    private final Context context;
    private final SharedPreferences.Editor editor;

    public PositiveWelvilinListener(AppRater rater, Context context, SharedPreferences.Editor editor) {
        this.rater = rater;
        this.context = context;
        this.editor = editor;
    }

    @Override
    public final void onClick(WelvilinMaterialDialog dialog) {
        rater.onRateClicked(this.context, this.editor, dialog);
    }
}
