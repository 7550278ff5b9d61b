package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;
import fm.welvilin.live.model.data.room.Room;

public final class ChannelRoomErrorSubscriber<T> implements o3.a.i0.g<Throwable> {
    public final ChannelEpisodeFragment fragment;

    public ChannelRoomErrorSubscriber(ChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) {
        ChannelEpisodeFragment.getAdapter(fragment).updateRoomInfo((Room) null);
        w3.a.a.d_5.a(throwable);
    }
}
