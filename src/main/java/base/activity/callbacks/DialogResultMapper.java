package base.activity.callbacks;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;

import p3.u.a.l;

/**
 * Holds no state, so it uses a shared instance; it passes the dialog to the static
 * dismissDialogOnly and returns its result.
 */
public final class DialogResultMapper implements l {
    public static final DialogResultMapper INSTANCE = new DialogResultMapper();

    private DialogResultMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        return BaseActivity.dismissDialogOnly((MaterialDialog) obj);
    }
}
