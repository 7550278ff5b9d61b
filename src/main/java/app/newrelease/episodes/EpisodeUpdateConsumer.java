/*
 * Updates the episode list's playback indicator for each emitted episode: it copies the player's
 * loaded state to the adapter, then marks the emitted episode as the one currently playing. Both
 * the adapter and the player are required; if either is unset, Kotlin's
 * UninitializedPropertyAccessException is raised, naming mPlayer or mListAdapter.
 */
package app.newrelease.episodes;

import kotlin.jvm.internal.Intrinsics;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseTagFragment;
import fm.welvilin.player.WelviLinPlayer;

public final class EpisodeUpdateConsumer implements io.reactivex.functions.Consumer {
    
    public final NewReleaseTagFragment fragment;

    public EpisodeUpdateConsumer(NewReleaseTagFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void accept(Object obj) {
        Episode it = (Episode) obj;
        NewReleaseTagFragment fragment = this.fragment;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        EpisodeAdapter listAdapter = fragment.listAdapter;
        if (listAdapter != null) {
            WelviLinPlayer welviLinPlayer = fragment.player;
            if (welviLinPlayer != null) {
                // Play state is set before the current episode so the adapter already knows
                // whether the player is loaded when it marks the episode.
                listAdapter.setPlayState(welviLinPlayer.isLoaded());
                EpisodeAdapter listAdapter2 = fragment.listAdapter;
                if (listAdapter2 != null) {
                    listAdapter2.setCurrentPlayingEpisode(it);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mListAdapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mPlayer");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mListAdapter");
            throw null;
        }
    }
    
}
