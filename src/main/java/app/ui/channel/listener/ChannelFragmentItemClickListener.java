/*
 * Adapts BaseQuickAdapter item clicks for a ChannelBaseFragment. Each callback's adapter, view and
 * position pass unchanged to the fragment's onChannelItemClick, which decides what the item at
 * that position does.
 */
package app.ui.channel.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseFragment;

public final class ChannelFragmentItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final ChannelBaseFragment fragment;

    public ChannelFragmentItemClickListener(ChannelBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.onChannelItemClick(adapter, view, position);
    }
}
