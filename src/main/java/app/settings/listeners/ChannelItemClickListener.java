/*
 * Click handler for one channel row of SettingsSubChannelsAdapter. Once the adapter's click
 * throttle allows the click, it looks up the channel's current count by cid in the adapter's
 * counts map. It then opens the dialog that matches adapter.mode, passing the cid, that count and
 * the adapter's dialogListener.
 */
package app.settings.listeners;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.settings.SettingsSubChannelsAdapter;

import java.util.Map;

public final class ChannelItemClickListener implements View.OnClickListener {
    public final SettingsSubChannelsAdapter adapter;
    public final BaseViewHolder holder;
    public final Channel channel;

    public ChannelItemClickListener(SettingsSubChannelsAdapter adapter, BaseViewHolder holder, Channel channel) {
        this.adapter = adapter;
        this.holder = holder;
        this.channel = channel;
    }

    public final void onClick(View v) {
        // The throttle is checked before anything else, so a rejected click does nothing at all.
        if (!adapter.clickThrottle.allowClick()) {
            return;
        }

        Context context = this.holder.itemView.getContext();

        if (adapter == null) {
            throw null;
        }
        // A missing context or channel ends the click silently, with no dialog.
        if (context == null || channel == null) {
            return;
        }

        Map<String, Integer> counts = adapter.counts;
        Integer count = counts ==  null ? null : counts.get(channel.getCid());
        // Example: if counts is null or has no entry for the cid, the dialog gets -1; a stored 3
        // is passed as 3.
        int count2 = count != null ? count.intValue() : -1;
        switch (adapter.mode) {
            case 1000:
                adapter.dialogUtil.showAutoDownloadSelectDialog(context, channel.getCid(), count2, false, adapter.dialogListener);
                break;
            case 1001:
                adapter.dialogUtil.showPushSelectDialog(context, channel.getCid(), count2, adapter.dialogListener);
                break;
            case 1002:
                adapter.dialogUtil.showAutoDeleteSelectDialog(context, channel.getCid(), count2, adapter.dialogListener);
                break;
            case 1003:
                adapter.dialogUtil.showSkipPlayedSelectDialog(context, channel.getCid(), count2, adapter.dialogListener);
                break;
            // Any mode other than 1000 to 1003 opens no dialog.
            default:
                break;
        }
    }
}
