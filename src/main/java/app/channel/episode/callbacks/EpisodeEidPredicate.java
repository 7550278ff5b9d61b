/*
 * Rx predicate that passes an Episode only when the bottom fragment holds an episode with the same
 * eid.
 */
package app.channel.episode.callbacks;

import android.text.TextUtils;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeEidPredicate<T> implements io.reactivex.functions.Predicate {
    public final EpisodeDetailBottomFragment fragment;

    public EpisodeEidPredicate(EpisodeDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean test(Object t) {
        Episode it = (Episode) t;

        Intrinsics.checkParameterIsNotNull(it, "it");

        // With no episode on the fragment every event is rejected, while TextUtils.equals counts
        // two null eids as equal.
        return this.fragment.episode != null && TextUtils.equals((CharSequence) it.getEid(),
                (CharSequence) this.fragment.episode.getEid());
    }
}
