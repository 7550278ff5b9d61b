/*
 * Delete callback for one downloaded episode on the channel screen: it wraps the episode in a
 * one-element list and hands it to the activity's delete routine.
 */
package app.download.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedChannelActivity;

import fm.welvilin.audio.radio.podcast.ui.base.listener.OnDeleteEpisodeListener;
import app.live.room.setup.broadcaster.CollectionUtils;

public final class DownloadedChannelEpisodeClickListener implements OnDeleteEpisodeListener
{
    public final DownloadedChannelActivity activity;

    public DownloadedChannelEpisodeClickListener(final DownloadedChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDeleteEpisode(final View view, final Episode episode) {
        // The same routine takes a whole selection in batch mode, so a single episode goes in as a
        // list of one.
        DownloadedChannelActivity.handleDeleteDownloaded(this.activity, CollectionUtils.listOf(episode));
    }
}
