/*
 * Handles a tap on one audiobook item. It turns the item's Summary URI into a DeepLinkInfo tagged
 * with a source string built from the adapter's bid. It then either opens a channel detail page or
 * hands the link to the adapter's schemePathFilter. The adapter, summary and view holder are
 * captured at construction and are read only when the click arrives.
 */
package app.discovery.audiobook;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import app.deeplink.AppUtils;
import app.deeplink.DeepLinkInfo;
import app.deeplink.RouteLauncher;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audio.radio.podcast.ui.discovery.audiobooks.AudiobookItemAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class AudiobookClickListener implements View.OnClickListener {
    public final AudiobookItemAdapter adapter;

    public AudiobookClickListener(AudiobookItemAdapter audiobookItemAdapter, Summary summary, BaseViewHolder baseViewHolder) {
        this.adapter = audiobookItemAdapter;
        this.summary = summary;
        this.holder = baseViewHolder;
    }

    public final Summary summary;
    public final BaseViewHolder holder;

    @Override
    public final void onClick(View view) {
        // Both branches use this source tag; for example, a bid of 7 gives "ab_7".
        String str = "ab_" + this.adapter.bid;
        DeepLinkInfo fromDeepLink = AppUtils.parseDeepLink(this.summary.getUri(), str);
        Intrinsics.checkExpressionValueIsNotNull((Object) fromDeepLink, "routerModel");
        // Channel links open the channel page directly, everything else goes through the navigator
        if (Intrinsics.areEqual((Object) "channel", (Object) fromDeepLink.type)) {
            // Only the link's contentId becomes the channel id. The title and cover come from the
            // summary, and the cover is resolved with the item view's Context.
            Channel channel = new Channel(fromDeepLink.contentId);
            channel.setTitle(this.summary.getTitle());
            Summary summary = this.summary;
            View itemView = this.holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) itemView, "helper.itemView");
            channel.setCoverUrl(summary.getCoverUrl(itemView.getContext()));
            RouteLauncher.openChannelDetail(channel, "", "", str);
        } else {
            this.adapter.schemePathFilter.handleLink(this.summary.getUri(), this.summary.getTitle(), str);
        }
    }
}
