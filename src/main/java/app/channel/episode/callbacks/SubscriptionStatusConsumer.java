/*
 * Forwards each subscribed-channel status emission to the bottom detail fragment. It passes only
 * the status's set of channel ids to the fragment's static onSubscribedCidsChanged.
 */
package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;

import io.reactivex.functions.Consumer;

public final class SubscriptionStatusConsumer<T> implements Consumer {
    public final EpisodeDetailBottomFragment fragment;

    public SubscriptionStatusConsumer(EpisodeDetailBottomFragment episodeDetailBottomFragment) {
        this.fragment = episodeDetailBottomFragment;
    }

    @Override
    public void accept(Object obj) {
        EpisodeDetailBottomFragment.onSubscribedCidsChanged(this.fragment, ((SubscribedChannelStatus) obj).getCids());
    }
}
