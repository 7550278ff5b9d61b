/*
 * Implements ChannelPositionListener for a ChannelBaseActivity, sending each channel, view and
 * position to the activity's onChannelChildClicked. The interface's default aliases also reach
 * this method, so all three entry points behave alike.
 */
package app.ui.channel.listener;

import android.view.View;

import app.tracking.ChannelPositionListener;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseActivity;

public final class ChannelPositionClickListener implements ChannelPositionListener {

    private final ChannelBaseActivity activity;

    public ChannelPositionClickListener(ChannelBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChannelPositionClick(View view, Channel channel, int position) {
        activity.onChannelChildClicked(view, channel, position);
    }
}
