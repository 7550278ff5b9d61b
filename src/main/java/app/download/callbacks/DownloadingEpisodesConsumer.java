/*
 * Rx consumer that casts each emitted value to DownloadEpisodes and passes it to the downloading
 * activity's update handler.
 */
package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadingActivity;

import io.reactivex.functions.Consumer;

public final class DownloadingEpisodesConsumer implements Consumer
{
    private final DownloadingActivity downloadingActivity;

    public DownloadingEpisodesConsumer(DownloadingActivity downloadingActivity)
    {
        this.downloadingActivity = downloadingActivity;
    }

    @Override
    public final void accept(Object episodes) throws Exception
    {
        // A value of any other type throws ClassCastException here, which the stream treats as an
        // error.
        downloadingActivity.onDownloadEpisodesUpdated((DownloadEpisodes) episodes);
    }
}
