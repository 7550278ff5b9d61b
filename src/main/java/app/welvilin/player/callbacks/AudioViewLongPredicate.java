/*
 * An Rx filter bound to one audio view: a Long passes only when that view's isAdSlotVisible
 * returns true for it.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;

import io.reactivex.functions.Predicate;

public final class AudioViewLongPredicate implements Predicate {
    private final WelvilinNewPlayerAudioView audioView;

    public AudioViewLongPredicate(WelvilinNewPlayerAudioView audioView) {
        this.audioView = audioView;
    }
    
    @Override
    public final boolean test(Object object) throws Exception {
        // Inputs of any other type fail the cast and throw before the view is consulted.
        return this.audioView.isAdSlotVisible((Long) object);
    }
}
