/*
 * Rx predicate that lets through only ChannelIdHolder events whose cid equals the cid of the
 * channel the channel episode fragment currently holds.
 */
package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;
import app.playback.event.ChannelIdHolder;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelCidPredicate<T> implements io.reactivex.functions.Predicate {
    public final ChannelEpisodeFragment fragment;

    public ChannelCidPredicate(ChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean test(Object t) {
        ChannelIdHolder it = (ChannelIdHolder) t;

        Intrinsics.checkParameterIsNotNull(it, "it");

        // With no channel on the fragment the comparison is against null, so only an event whose
        // cid is null passes.
        return Intrinsics.areEqual((Object) it.cid, this.fragment.channel != null ? (Object) this.fragment.channel.getCid() : null);
    }
}
