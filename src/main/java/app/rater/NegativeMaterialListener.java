/*
 * Adapts the standard dialog's negative button, which takes a Kotlin one-argument function, to
 * AppRater.onNegativeClicked. It carries the editor that recorded the impression, so the decline
 * is written through it.
 */
package app.rater;

import android.content.SharedPreferences;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function1;

public final class NegativeMaterialListener implements Function1 {
    private final AppRater rater;
    private final SharedPreferences.Editor editor;

    public NegativeMaterialListener(AppRater rater, SharedPreferences.Editor editor) {
        this.rater = rater;
        this.editor = editor;
    }

    @Override
    public final Object invoke(Object dialog) {
        return this.rater.onNegativeClicked(this.editor, (MaterialDialog) dialog);
    }
}
