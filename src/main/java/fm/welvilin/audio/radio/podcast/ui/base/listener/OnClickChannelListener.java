package fm.welvilin.audio.radio.podcast.ui.base.listener;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Channel;

/**
 * A tap on a channel of a list: the view tapped and its channel.
 */
public interface OnClickChannelListener {
    void onChannelClick(View view, Channel channel);
}
