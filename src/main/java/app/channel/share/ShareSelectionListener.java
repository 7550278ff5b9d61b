/*
 * Relays ChannelsShareAdapter check changes to ChannelsShareActivity.onSelectionChanged, passing
 * both the checked flag and the count unchanged, so all selection handling lives in the activity.
 */
package app.channel.share;

import fm.welvilin.audio.radio.podcast.ui.subscribed.ChannelsShareActivity;
import fm.welvilin.audio.radio.podcast.ui.subscribed.ChannelsShareAdapter;

public final class ShareSelectionListener implements ChannelsShareAdapter.ChannelCheckListener {
    private final ChannelsShareActivity activity;

    public ShareSelectionListener(ChannelsShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChecked(boolean checked, int count) {
        activity.onSelectionChanged(checked, count);
    }
}
