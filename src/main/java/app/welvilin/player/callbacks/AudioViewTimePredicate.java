/*
 * An Rx filter bound to one audio view that keeps a Long only when the view's isAdAllowed returns
 * true for it.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;

import io.reactivex.functions.Predicate;

public final class AudioViewTimePredicate implements Predicate {
    
    private final WelvilinNewPlayerAudioView audioView;

    public AudioViewTimePredicate(WelvilinNewPlayerAudioView audioView) {
        this.audioView = audioView;
    }

    @Override
    public final boolean test(Object object) throws Exception {
        // The element must be a Long; another type throws ClassCastException here.
        return audioView.isAdAllowed((Long) object);
    }
}
