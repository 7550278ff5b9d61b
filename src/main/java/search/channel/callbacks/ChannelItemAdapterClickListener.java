/*
 * Bridges the quick adapter's item click callback to the channel search fragment, forwarding the
 * adapter, the clicked view and the position unchanged to its onItemClick method.
 */
package search.channel.callbacks;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import fm.welvilin.audio.radio.podcast.ui.search.channel.SearchChannelsFragment;

public final class ChannelItemAdapterClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final SearchChannelsFragment fragment;

    public ChannelItemAdapterClickListener(SearchChannelsFragment searchChannelsFragment) {
        this.fragment = searchChannelsFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.fragment.onItemClick(baseQuickAdapter, view, i);
    }
}
