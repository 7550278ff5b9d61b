package base.activity.callbacks;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;

import p3.u.a.l;

public final class DialogFunction implements l {
    private final BaseActivity activity;

    public DialogFunction(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Handles the confirm path, paired with DismissDialogFunction, which sends the same dialog
        // to onOpenSettingsCancel instead.
        return this.activity.onOpenSettingsConfirmed((MaterialDialog) obj);
    }
}
