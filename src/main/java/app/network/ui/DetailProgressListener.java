/*
 * Relays download progress callbacks to NetworkDetailActivity.onDownloadProgress, passing the
 * string key, the int value and both long values through unchanged and in the same order.
 */
package app.network.ui;

import download.db.ProgressCallback;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailActivity;

public final class DetailProgressListener implements ProgressCallback {
    private final NetworkDetailActivity activity;

    public DetailProgressListener(NetworkDetailActivity networkDetailActivity) {
        this.activity = networkDetailActivity;
    }

    @Override // download.db.ProgressCallback
    public final void onProgress(String str, int i, long j, long j2) {
        this.activity.onDownloadProgress(str, i, j, j2);
    }
}
