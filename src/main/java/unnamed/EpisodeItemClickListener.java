/*
 * Handles a tap on a page row in the episode pagination popup: looks up the tapped page in the
 * adapter, reports it to the utils object's toolbar title monitor, then dismisses the popup. The
 * two modes differ only in the first number passed to onPageSelected, 2 for mode 0 and 1 for mode
 * 1.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.radio.episode.load.ChannelEpisodePage;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodePaginationAdapter;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodePaginationUtils;

public final class EpisodeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final int mode;
    public final Object utils;
    /**
     * The tapped position is resolved against this adapter, in place of the adapter passed to
     * onItemClick.
     */
    public final Object adapter;

    public EpisodeItemClickListener(int mode, Object utils, Object adapter) {
        this.mode = mode;
        this.utils = utils;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int pos) {
        switch (mode) {
            case 0: {
                // Without a monitor nothing happens, not even dismissing the popup; a null item at
                // the position also leaves the popup open.
                if (((EpisodePaginationUtils) utils).toolbarTitleMonitor != null) {
                    ChannelEpisodePage page = (ChannelEpisodePage) ((EpisodePaginationAdapter) this.adapter).getItem(pos);
                    if (page != null) {
                        // The monitor is read again before use, so a monitor cleared in between is
                        // not called, though the popup is still dismissed.
                        EpisodePaginationUtils.IToolbarTitleMonitor monitor = ((EpisodePaginationUtils) utils).toolbarTitleMonitor;
                        if (monitor != null) {
                            monitor.onPageSelected(2, page);
                        }
                        ((EpisodePaginationUtils) utils).dismiss();
                    }
                }

                return;
            }
            case 1: {
                if (((EpisodePaginationUtils) utils).toolbarTitleMonitor != null) {
                    ChannelEpisodePage page = (ChannelEpisodePage) ((EpisodePaginationAdapter) this.adapter).getItem(pos);
                    if (page != null) {
                        EpisodePaginationUtils.IToolbarTitleMonitor monitor = ((EpisodePaginationUtils) utils).toolbarTitleMonitor;
                        if (monitor != null) {
                            monitor.onPageSelected(1, page);
                        }
                        ((EpisodePaginationUtils) utils).dismiss();
                    }
                }

                return;
            }
            default: {
                throw null;
            }
        }
    }
}
