/*
 * Receives the Channel chosen by a click, with no view or position.
 */
package app.tracking;

import fm.welvilin.audio.radio.podcast.data.model.Channel;

public interface ChannelCallback {

    void onChannelClicked(Channel channel);
}
