/*
 * Forwards each click, together with the clicked view, to the activity's onSnackbarSettingsClick.
 * The listener keeps no state besides the activity it was built with.
 */
package app.channel.detail;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;

public final class ChannelDetailShareClickListener implements View.OnClickListener {
    private final ChannelDetailActivity activity;

    public ChannelDetailShareClickListener(ChannelDetailActivity channelDetailActivity) {
        this.activity = channelDetailActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onSnackbarSettingsClick(view);
    }
}
