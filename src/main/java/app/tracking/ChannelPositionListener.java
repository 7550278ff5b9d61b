/*
 * Reports a click on a channel item with its view and adapter position. Implementers supply only
 * onChannelPositionClick, and the two default methods forward their arguments unchanged to it.
 */
package app.tracking;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Channel;

public interface ChannelPositionListener {
    void onChannelPositionClick(View itemView, Channel channel, int position);

    /** onChannelPositionClick under the names the suggestion list calls. */
    default void onClick(View itemView, Channel channel, int position) {
        onChannelPositionClick(itemView, channel, position);
    }

    default void onChannelPosition(View itemView, Channel channel, int position) {
        onChannelPositionClick(itemView, channel, position);
    }
}
