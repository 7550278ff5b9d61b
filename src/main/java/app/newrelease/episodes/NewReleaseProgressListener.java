/*
 * Forwards download progress callbacks to the activity's adapter, which updates the entry for the
 * given id with the progress value. The current and total counts are not used.
 */
package app.newrelease.episodes;

import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseChannelEpisodesActivity;

import download.db.ProgressCallback;

public final class NewReleaseProgressListener implements ProgressCallback {

    public final NewReleaseChannelEpisodesActivity activity;

    public NewReleaseProgressListener(NewReleaseChannelEpisodesActivity newReleaseChannelEpisodesActivity) {
        this.activity = newReleaseChannelEpisodesActivity;
    }

    @Override
    public final void onProgress(String id, int progress, long current, long total) {
        NewReleaseChannelEpisodesActivity.getAdapter(this.activity).updateDownloadProgress(id, progress);
    }
}
