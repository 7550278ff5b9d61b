/*
 * Event carrying a list of channels; both constructor arguments must be non-null, and the list is
 * kept by reference, its wildcard type narrowed by an unchecked cast.
 */
package app.playback.event;

import fm.welvilin.audio.radio.podcast.data.model.Channel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelListEvent extends BaseEvent {
    public final List<Channel> channels;

    public ChannelListEvent(List<? extends Channel> channelList, StatusListEvent eventState) {
        Intrinsics.checkParameterIsNotNull(channelList, "channels");
        Intrinsics.checkParameterIsNotNull(eventState, "event");
        this.channels = (List<Channel>) channelList;
    }
}
