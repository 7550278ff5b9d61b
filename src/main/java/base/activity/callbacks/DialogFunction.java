/*
 * Kotlin one-argument callback bound to one activity. It forwards the MaterialDialog it is invoked
 * with to onOpenSettingsConfirmed and returns that method's result to the caller.
 */
package base.activity.callbacks;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;

import kotlin.jvm.functions.Function1;

public final class DialogFunction implements Function1 {
    private final BaseActivity activity;

    public DialogFunction(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.activity.onOpenSettingsConfirmed((MaterialDialog) obj);
    }
}
