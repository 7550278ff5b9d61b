package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;

import p3.u.b.p;

public final class NotLoadingFilter<T> implements o3.a.i0.j<Long> {
    public final EpisodeDetailBottomFragment fragment;

    public NotLoadingFilter(EpisodeDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean test(Long it) {
        // Ticks that arrive while the fragment is loading are rejected. The tick value itself is
        // unused.
        p.d(it, "it");
        return !fragment.loading;
    }
}
