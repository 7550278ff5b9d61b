/*
 * Item click handler for the downloaded tags channel list that opens the downloaded channel screen
 * through ARouter for the tapped channel, passing its cid, title and the fragment's current
 * filter.
 */
package app.download.callbacks;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alibaba.android.arouter.launcher.ARouter;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedTagFragment;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadedTagChannelClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final DownloadedTagFragment fragment;
    
    public DownloadedTagChannelClickListener(final DownloadedTagFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, final View view, final int n) {
        // The item comes from the fragment's adapter field, not the adapter argument; an unset
        // field throws UninitializedPropertyAccessException.
        final BaseQuickAdapter mDownloadChannelAdapter = this.fragment.mDownloadChannelAdapter;
        if (mDownloadChannelAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDownloadChannelAdapter");
            throw null;
        }
        final Pair pair = (Pair)mDownloadChannelAdapter.getItem(n);
        // Items are pairs whose first element is the channel; a null item or null channel makes
        // the click do nothing.
        if (pair != null) {
            final Channel channel = (Channel)pair.getFirst();
            if (channel != null) {
                final String cid = channel.getCid();
                final String title = channel.getTitle();
                final int filter = this.fragment.mFilter;
                // The route /app/downloaded/channel gets extras cid, title and filter, and the
                // flag value 268435456 is set before navigating.
                ARouter.getInstance().build("/app/downloaded/channel").withString("cid", cid).withString("title", title).withInt("filter", filter).withFlags(268435456).navigation();
            }
        }
    }
}
