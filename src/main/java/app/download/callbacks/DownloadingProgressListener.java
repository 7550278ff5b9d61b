/*
 * Progress callback that forwards each update unchanged to the downloading activity: the episode
 * id, the downloader id, and the downloaded and total sizes.
 */
package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.ui.download.DownloadingActivity;

import download.db.ProgressCallback;

public final class DownloadingProgressListener implements ProgressCallback
{
    private final DownloadingActivity activity;

    public DownloadingProgressListener(DownloadingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onProgress(String eid, int downloaderId, long downloadedSize, long totalSize)
    {
        activity.onDownloadProgress(eid, downloaderId, downloadedSize, totalSize);
    }
}
