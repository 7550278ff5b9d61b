package app.rater;

import com.afollestad.materialdialogs.MaterialDialog;

import p3.u.a.l;

/**
 * Sends the plain dialog's neutral button to AppRater, which only logs it.
 */
public final class NeutralMaterialListener implements l {
    private final AppRater rater;

    public NeutralMaterialListener(AppRater rater) {
        this.rater = rater;
    }

    @Override
    public final Object invoke(Object dialog) {
        return rater.onNeutralClicked((MaterialDialog) dialog);
    }
}
