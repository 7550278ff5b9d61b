/*
 * Rx consumer that forwards each emitted Episode, together with the channel episode fragment, to
 * that fragment's static onEpisodeUpdated hook.
 */
package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;

public final class EpisodeConsumer<T> implements io.reactivex.functions.Consumer {
    public final ChannelEpisodeFragment fragment;

    public EpisodeConsumer(ChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object t) {
        // Nothing is filtered here, so every emitted Episode reaches the hook.
        Episode it = (Episode) t;

        ChannelEpisodeFragment.onEpisodeUpdated(this.fragment, it);
    }
}
