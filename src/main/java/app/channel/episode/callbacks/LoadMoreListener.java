/*
 * Load-more listener that forwards each load-more request from the list adapter to the detail
 * fragment's static loadMore method, with no checks of its own.
 */
package app.channel.episode.callbacks;

import com.chad.library.adapter.base.BaseQuickAdapter;

import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;

public final class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final EpisodeDetailBottomFragment fragment;

    public LoadMoreListener(EpisodeDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        EpisodeDetailBottomFragment.loadMore(fragment);
    }
}
