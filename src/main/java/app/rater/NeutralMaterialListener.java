/*
 * Function adapter that sends the standard dialog's neutral click to AppRater.onNeutralClicked,
 * which only logs and leaves preferences untouched.
 */
package app.rater;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function1;

public final class NeutralMaterialListener implements Function1 {
    private final AppRater rater;

    public NeutralMaterialListener(AppRater rater) {
        this.rater = rater;
    }

    @Override
    public final Object invoke(Object dialog) {
        return rater.onNeutralClicked((MaterialDialog) dialog);
    }
}
