package app.channel.episode.callbacks;

import app.channel.reducer.ChannelActions2;
import app.store.reducers.StateData;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;
import p3.u.b.p;

/**
 * Passes only a state that is not valid yet still carries a channel whose cid fits the current
 * episode under p.a.
 */
public final class ChannelMatchPredicate<T> implements o3.a.i0.j {
    public final EpisodeDetailBottomFragment fragment;

    public ChannelMatchPredicate(EpisodeDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean test(Object t) {
        StateData it = (ChannelActions2) t;

        p.d(it, "it");
        // Valid states are rejected outright, whatever they hold.
        if (!it.valid) {
            boolean hasValue;

            if (it.value != null) {
                hasValue = true;
            } else {
                hasValue = false;
            }

            // mEpisode is dereferenced here without a null check.
            if (hasValue && p.a((Object) this.fragment.mEpisode.getCid(), (Object) ((Channel) it.value).getCid())) {
                return true;
            }
        }

        return false;
    }
}
