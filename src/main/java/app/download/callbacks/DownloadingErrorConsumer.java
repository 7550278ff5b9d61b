/*
 * Rx error consumer that casts the emitted value to Throwable and forwards it to the downloading
 * activity's error handler.
 */
package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.ui.download.DownloadingActivity;

import io.reactivex.functions.Consumer;

public final class DownloadingErrorConsumer implements Consumer
{
    private final DownloadingActivity downloadingActivity;

    public DownloadingErrorConsumer(DownloadingActivity downloadingActivity)
    {
        this.downloadingActivity = downloadingActivity;
    }

    @Override
    public final void accept(Object throwable) throws Exception
    {
        // A value that is not a Throwable throws ClassCastException.
        downloadingActivity.onDownloadEpisodesError((Throwable) throwable);
    }
}
