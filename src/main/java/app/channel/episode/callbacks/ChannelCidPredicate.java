package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;
import app.playback.event.ChannelIdHolder;
import p3.u.b.p;

/**
 * Passes events whose cid fits the shown channel's cid under p.a.
 */
public final class ChannelCidPredicate<T> implements o3.a.i0.j {
    public final ChannelEpisodeFragment fragment;

    public ChannelCidPredicate(ChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean test(Object t) {
        ChannelIdHolder it = (ChannelIdHolder) t;

        p.d(it, "it");

        // With no channel loaded the event cid is compared with null.
        return p.a((Object) it.cid, this.fragment.mChannel != null ? (Object) this.fragment.mChannel.getCid() : null);
    }
}
