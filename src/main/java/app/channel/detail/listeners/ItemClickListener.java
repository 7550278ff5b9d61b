/*
 * BaseQuickAdapter item click handler that passes the adapter, the clicked item view and its
 * position straight to the fragment's onRecommendClick, so one listener can serve every row of the
 * adapter.
 */
package app.channel.detail.listeners;

import com.chad.library.adapter.base.BaseQuickAdapter;

import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;

public final class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final ChannelDetailFragment fragment;

    public ItemClickListener(ChannelDetailFragment channelDetailFragment) {
        this.fragment = channelDetailFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, android.view.View view, int i) {
        this.fragment.onRecommendClick(baseQuickAdapter, view, i);
    }
}
