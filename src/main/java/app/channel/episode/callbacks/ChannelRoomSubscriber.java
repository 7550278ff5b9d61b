/*
 * Success handler for the room stream. Each emitted room goes straight to the channel episode
 * adapter, which updates the room info it shows.
 */
package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;
import fm.welvilin.live.model.data.room.Room;

public final class ChannelRoomSubscriber<T> implements io.reactivex.functions.Consumer<Room> {
    public final ChannelEpisodeFragment fragment;

    public ChannelRoomSubscriber(ChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Room room) {
        fragment.adapter.updateRoomInfo(room);
    }
}
