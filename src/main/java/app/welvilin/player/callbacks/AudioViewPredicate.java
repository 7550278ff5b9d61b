/*
 * RxJava filter that keeps a Long item only when the audio view's hasEpisode check returns true
 * for it.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;

import io.reactivex.functions.Predicate;

public final class AudioViewPredicate implements Predicate {
    private final WelvilinNewPlayerAudioView audioView;
    public AudioViewPredicate(WelvilinNewPlayerAudioView audioView) {
        this.audioView = audioView;
    }

    @Override
    public final boolean test(Object o) throws Exception {
        return audioView.hasEpisode((Long) o);
    }
}
