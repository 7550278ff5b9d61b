/*
 * Completes a successful post submission: any shown progress dialog is dismissed, a success toast
 * appears and the activity is finished. The emitted string is not read.
 */
package app.community.create.listeners;

import android.app.ProgressDialog;

import fm.welvilin.audio.radio.podcast.ui.community.create.CreateOrUpdatePostActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import app.toast.ToastUtils;
import io.reactivex.functions.Consumer;

public final class PostSuccessConsumer<T> implements Consumer<String> {
    public final CreateOrUpdatePostActivity activity;

    public PostSuccessConsumer(CreateOrUpdatePostActivity createOrUpdatePostActivity) {
        this.activity = createOrUpdatePostActivity;
    }

    @Override
    public final void accept(String str) {
        // The dialog may be null, so dismissal is skipped when none was created.
        ProgressDialog progressDialog = this.activity.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtils.showToastResource(R.string.ag4);
        this.activity.finish();
    }
}
