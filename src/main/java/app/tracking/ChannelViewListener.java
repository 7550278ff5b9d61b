/*
 * Receives a click on a channel together with the clicked view.
 */
package app.tracking;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Channel;

public interface ChannelViewListener {

    void onChannelViewClick(View view, Channel channel);
}
