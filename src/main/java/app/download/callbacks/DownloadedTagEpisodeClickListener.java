/*
 * Delete callback for one downloaded episode in the tags fragment: the episode is wrapped in a
 * one-element list and passed to the fragment's delete routine.
 */
package app.download.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedTagFragment;

import fm.welvilin.audio.radio.podcast.ui.base.listener.OnDeleteEpisodeListener;
import app.live.room.setup.broadcaster.CollectionUtils;

public final class DownloadedTagEpisodeClickListener implements OnDeleteEpisodeListener
{
    public final DownloadedTagFragment fragment;
    
    public DownloadedTagEpisodeClickListener(final DownloadedTagFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onDeleteEpisode(final View view, final Episode episode) {
        // The routine also takes batch selections, so a single episode goes in as a list of one.
        DownloadedTagFragment.handleDeleteDownloaded(this.fragment, CollectionUtils.listOf(episode));
    }
}
