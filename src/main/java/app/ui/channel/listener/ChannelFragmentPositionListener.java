/*
 * Implements ChannelPositionListener for a ChannelBaseFragment by sending each channel position
 * event to trackChannelImpression. The interface's default onClick and onChannelPosition forward
 * here, so calls under any of the three names reach the same method.
 */
package app.ui.channel.listener;

import android.view.View;

import app.tracking.ChannelPositionListener;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseFragment;

public final class ChannelFragmentPositionListener implements ChannelPositionListener {

    private final ChannelBaseFragment fragment;

    public ChannelFragmentPositionListener(ChannelBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChannelPositionClick(View view, Channel channel, int position) {
        fragment.trackChannelImpression(view, channel, position);
    }
}
