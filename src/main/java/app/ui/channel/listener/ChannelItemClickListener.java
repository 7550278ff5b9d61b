/*
 * Adapts BaseQuickAdapter item clicks for a ChannelBaseActivity, passing each callback's adapter,
 * clicked view and position unchanged to the activity's onItemClick. It keeps only the activity
 * reference.
 */
package app.ui.channel.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseActivity;

public final class ChannelItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final ChannelBaseActivity activity;

    public ChannelItemClickListener(ChannelBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onItemClick(adapter, view, position);
    }
}
