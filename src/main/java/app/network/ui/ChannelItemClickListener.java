/*
 * Handles a tap on a channel grid item on the network detail screen by opening that channel's
 * detail page and logging a "channel_clk" analytics event, both tagged with a source string built
 * from the network id.
 */
package app.network.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.data.AnalyticsLogger;
import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.util.CommonHelpers;

public final class ChannelItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final NetworkDetailAdapter adapter;

    public ChannelItemClickListener(NetworkDetailAdapter networkDetailAdapter) {
        this.adapter = networkDetailAdapter;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The position is resolved against the NetworkDetailAdapter's mChannelGridAdapter, not the
        // baseQuickAdapter argument.
        BaseQuickAdapter baseQuickAdapter2 = this.adapter.mChannelGridAdapter;
        if (baseQuickAdapter2 != null) {
            Channel item = (Channel) baseQuickAdapter2.getItem(i);
            // If the position has no item or the adapter has no listener, the click does nothing.
            if (item != null) {
                NetworkDetailAdapter.Listener listener = this.adapter.listener;
                if (listener != null) {
                    DetailAdapterHolder detailAdapterHolder = (DetailAdapterHolder) listener;
                    // Navigation runs before logging, and for a network id of 42 the source reads
                    // "net_pop_42"; the same string is rebuilt for the event below.
                    RouteLauncher.openChannelDetail(item, "", "", new StringBuilder("net_pop_").append(detailAdapterHolder.activity.networkId).toString());
                    AnalyticsLogger eventLogger = detailAdapterHolder.activity.analyticsLogger;
                    String sb = new StringBuilder("net_pop_").append(detailAdapterHolder.activity.networkId).toString();
                    String cid = item.getCid();
                    eventLogger.trackDailyUsageLimit("channel_clk");
                    eventLogger.analytics.logEvent("channel_clk", sb, cid);
                }
            }
            return;
        }
        // Reached only when mChannelGridAdapter was never set; this call throws
        // UninitializedPropertyAccessException, so the throw after it never runs.
        Intrinsics.throwUninitializedPropertyAccessException("mChannelGridAdapter");
        throw null;
    }
}
