/*
 * Kotlin callback bound to one activity that forwards the MaterialDialog it gets to
 * onOpenSettingsCancel and returns that result. It mirrors DialogFunction, which routes to
 * onOpenSettingsConfirmed instead.
 */
package base.activity.callbacks;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;

import kotlin.jvm.functions.Function1;

public final class DismissDialogFunction implements Function1 {
    private final BaseActivity activity;

    public DismissDialogFunction(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.activity.onOpenSettingsCancel((MaterialDialog) obj);
    }
}
