/*
 * Answers BaseQuickAdapter's load-more requests for an EpisodeBaseActivity by calling its
 * reloadData once per request. It keeps no state of its own.
 */
package app.ui.episode.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeBaseActivity;

public final class EpisodeLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private final EpisodeBaseActivity activity;

    public EpisodeLoadMoreListener(EpisodeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMoreRequested() {
        activity.reloadData();
    }
}
