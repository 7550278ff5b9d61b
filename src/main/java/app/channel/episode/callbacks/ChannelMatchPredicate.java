package app.channel.episode.callbacks;

import app.channel.reducer.ChannelActions2;
import app.store.reducers.StateData;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes only a state that is not valid yet still carries a channel whose cid fits the current
 * episode under p.a.
 */
public final class ChannelMatchPredicate<T> implements io.reactivex.functions.Predicate {
    public final EpisodeDetailBottomFragment fragment;

    public ChannelMatchPredicate(EpisodeDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean test(Object t) {
        StateData it = (ChannelActions2) t;

        Intrinsics.checkParameterIsNotNull(it, "it");
        // Valid states are rejected outright, whatever they hold.
        if (!it.valid) {
            boolean hasValue;

            if (it.value != null) {
                hasValue = true;
            } else {
                hasValue = false;
            }

            // mEpisode is dereferenced here without a null check.
            if (hasValue && Intrinsics.areEqual((Object) this.fragment.episode.getCid(), (Object) ((Channel) it.value).getCid())) {
                return true;
            }
        }

        return false;
    }
}
