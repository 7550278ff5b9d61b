/*
 * Receives the result of loading an episode for the bottom-sheet detail fragment, stores the
 * loaded episode on the fragment and redraws it. A result with a null value is dropped without
 * effect, so whatever episode the fragment held before stays in place.
 */
package app.channel.episode.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;

import app.radio.episode.load.EpisodeResult;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeDetailConsumer<T> implements Consumer<EpisodeResult> {
    public final EpisodeDetailBottomFragment fragment;
    
    public EpisodeDetailConsumer(final EpisodeDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(final EpisodeResult episodeResult) {
        if (episodeResult.value != null) {
            final Episode episode = (Episode) episodeResult.value;
            if (episode != null) {
                final EpisodeDetailBottomFragment fragment = this.fragment;
                // The episode is saved on the fragment before drawing, so showEpisode receives the
                // same object the fragment now holds.
                fragment.episode = episode;
                final EpisodeDetailBottomFragment fragment2 = this.fragment;
                final View rootView = fragment2.rootView;
                // showEpisode needs the fragment's root view; if the result arrives before that
                // view exists, a NullPointerException is thrown instead of the update being
                // skipped.
                if (rootView == null) {
                    Intrinsics.throwNpe();
                }
                final Episode currentEpisode = fragment2.episode;
                if (currentEpisode == null) {
                    Intrinsics.throwNpe();
                }
                // Both arguments come from fields read back from the fragment, not from the local
                // result.
                fragment2.showEpisode(rootView, currentEpisode);
            }
        }
    }
}
