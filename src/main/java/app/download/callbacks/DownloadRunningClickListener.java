/*
 * Click listener that forwards a tap on a downloading row to the adapter's onActionClick, together
 * with the view holder and episode captured at construction.
 */
package app.download.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadRunningAdapter;

public final class DownloadRunningClickListener implements View.OnClickListener {
    private final DownloadRunningAdapter adapter;
    private final DownloadRunningAdapter.DownloadingViewHolder holder;
    private final EpisodeEntity episode;

    /**
     * Holder and episode are set once and never change, so each tap reports the episode the
     * listener was built with.
     */
    public DownloadRunningClickListener(DownloadRunningAdapter adapter, DownloadRunningAdapter.DownloadingViewHolder holder, EpisodeEntity episode) {
        this.adapter = adapter;
        this.holder = holder;
        this.episode = episode;
    }

    @Override
    public final void onClick(View view) {
        adapter.onActionClick(holder, episode, view);
    }
}
