/*
 * Stateless dialog callback, shared via INSTANCE, that hands its MaterialDialog to the static
 * BaseActivity.dismissDialogOnly and returns its result. It needs no activity because the target
 * is static.
 */
package base.activity.callbacks;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;

import kotlin.jvm.functions.Function1;

public final class DialogResultMapper implements Function1 {
    public static final DialogResultMapper INSTANCE = new DialogResultMapper();

    private DialogResultMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        return BaseActivity.dismissDialogOnly((MaterialDialog) obj);
    }
}
