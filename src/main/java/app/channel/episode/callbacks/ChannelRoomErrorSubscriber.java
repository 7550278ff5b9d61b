/*
 * Error handler for the room stream of the channel episode list. It clears the room info shown by
 * the adapter by passing null, then logs the throwable with Timber.
 */
package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;
import fm.welvilin.live.model.data.room.Room;

public final class ChannelRoomErrorSubscriber<T> implements io.reactivex.functions.Consumer<Throwable> {
    public final ChannelEpisodeFragment fragment;

    public ChannelRoomErrorSubscriber(ChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) {
        fragment.adapter.updateRoomInfo((Room) null);
        timber.log.Timber.e(throwable);
    }
}
