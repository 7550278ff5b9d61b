/*
 * Stateless dialog callback, shared via INSTANCE, that passes the MaterialDialog it receives to
 * the static BaseActivity.dismissDialog and returns that result unchanged.
 */
package base.activity.callbacks;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;

import kotlin.jvm.functions.Function1;

public final class DialogMapper implements Function1 {
    public static final DialogMapper INSTANCE = new DialogMapper();

    private DialogMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        return BaseActivity.dismissDialog((MaterialDialog) obj);
    }
}
