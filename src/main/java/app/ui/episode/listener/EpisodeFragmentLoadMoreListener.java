/*
 * Answers BaseQuickAdapter's load-more requests for an EpisodeBaseFragment by calling its
 * reloadData, so each request triggers one reload on the fragment.
 */
package app.ui.episode.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeBaseFragment;

public final class EpisodeFragmentLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private final EpisodeBaseFragment fragment;

    public EpisodeFragmentLoadMoreListener(EpisodeBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        fragment.reloadData();
    }
}
