/*
 * Forwards each click, with the view that was clicked, to the activity's onSubscribeClick. The
 * listener keeps no state apart from that one activity reference.
 */
package app.channel.detail;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;

public final class ChannelDetailCoverClickListener implements View.OnClickListener {
    private final ChannelDetailActivity activity;

    public ChannelDetailCoverClickListener(ChannelDetailActivity channelDetailActivity) {
        this.activity = channelDetailActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onSubscribeClick(view);
    }
}
