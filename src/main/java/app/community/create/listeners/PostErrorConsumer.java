/*
 * Handles a failed post submission. It closes the progress dialog if one is shown, shows an error
 * toast, logs the throwable and finishes the activity.
 */
package app.community.create.listeners;

import android.app.ProgressDialog;

import fm.welvilin.audio.radio.podcast.ui.community.create.CreateOrUpdatePostActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import app.toast.ToastUtils;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class PostErrorConsumer<T> implements Consumer<Throwable> {
    public final CreateOrUpdatePostActivity activity;

    public PostErrorConsumer(CreateOrUpdatePostActivity createOrUpdatePostActivity) {
        this.activity = createOrUpdatePostActivity;
    }

    @Override
    public final void accept(Throwable throwable) {
        // The dialog may be absent, so it is dismissed only when set.
        ProgressDialog progressDialog = this.activity.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtils.showToastResource(R.string.ag3);
        Timber.e(throwable);
        this.activity.finish();
    }
}
