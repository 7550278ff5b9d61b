package app.channel.episode.callbacks;

import android.text.TextUtils;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;
import p3.u.b.p;

/**
 * Matches emitted episodes against the fragment's current episode by eid.
 */
public final class EpisodeEidPredicate<T> implements o3.a.i0.j {
    public final EpisodeDetailBottomFragment fragment;

    public EpisodeEidPredicate(EpisodeDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean test(Object t) {
        Episode it = (Episode) t;

        p.d(it, "it");

        // With no current episode this always fails. TextUtils.equals also counts two null eids as
        // equal.
        return this.fragment.mEpisode != null && TextUtils.equals((CharSequence) it.getEid(),
                (CharSequence) this.fragment.mEpisode.getEid());
    }
}
