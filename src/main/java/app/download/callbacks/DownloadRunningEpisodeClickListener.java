/*
 * Click listener bound to one episode row: a click passes that row's episode and the clicked view
 * to the adapter's cancel handler.
 */
package app.download.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadRunningAdapter;

public final class DownloadRunningEpisodeClickListener implements View.OnClickListener
{
    private final DownloadRunningAdapter adapter;

    /**
     * Fixed when the listener is built, so each row needs its own listener instance.
     */
    private final EpisodeEntity episodeEntity;

    public DownloadRunningEpisodeClickListener(DownloadRunningAdapter adapter, EpisodeEntity episodeEntity)
    {
        this.adapter = adapter;
        this.episodeEntity = episodeEntity;
    }

    @Override
    public final void onClick(View v)
    {
        adapter.onEpisodeCancelClick(episodeEntity, v);
    }
}
