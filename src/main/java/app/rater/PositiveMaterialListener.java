package app.rater;

import android.content.Context;
import android.content.SharedPreferences;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function1;

/**
 * Sends the plain dialog's positive button to AppRater, which opens the store and marks the app
 * rated.
 */
public final class PositiveMaterialListener implements Function1 {
    private final AppRater rater;
    private final Context context;
    private final SharedPreferences.Editor editor;

    public PositiveMaterialListener(AppRater rater, Context context, SharedPreferences.Editor editor) {
        this.rater = rater;
        this.context = context;
        this.editor = editor;
    }

    @Override
    public final Object invoke(Object dialog) {
        return rater.onRateClicked(this.context, this.editor, (MaterialDialog) dialog);
    }
}
