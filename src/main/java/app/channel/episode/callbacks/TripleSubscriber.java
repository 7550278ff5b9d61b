package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;

import kotlin.Triple;

import p3.u.b.p;

public final class TripleSubscriber<T> implements o3.a.i0.g<Triple> {

    public final ChannelEpisodeFragment fragment;

    public TripleSubscriber(ChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Triple it) {
        ChannelEpisodeFragment fragment = this.fragment;
        p.a(it, "it");
        ChannelEpisodeFragment.onDataLoaded(fragment, it);
    }
}
