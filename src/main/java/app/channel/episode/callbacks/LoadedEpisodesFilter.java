package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;

import p3.u.b.p;

public final class LoadedEpisodesFilter<T> implements o3.a.i0.j<LoadedEpisodes> {

    public final ChannelEpisodeFragment fragment;

    public LoadedEpisodesFilter(ChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean test(LoadedEpisodes it) {
        // Emissions pass only after the fragment is marked loaded. Earlier ones are rejected, not
        // held back.
        p.d(it, "it");
        return fragment.loaded;
    }
}
