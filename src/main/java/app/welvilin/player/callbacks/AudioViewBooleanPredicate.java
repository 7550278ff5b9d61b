/*
 * A stateless Rx filter that keeps a Boolean only when the audio view's static isEligibleValue
 * returns true for it. The constructor is private, so the shared instance is the only one.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;

import io.reactivex.functions.Predicate;

public final class AudioViewBooleanPredicate implements Predicate {
    public static final AudioViewBooleanPredicate instance = new AudioViewBooleanPredicate();

    private AudioViewBooleanPredicate() {
    }
    
    @Override
    public final boolean test(Object object) throws Exception {
        return WelvilinNewPlayerAudioView.isEligibleValue((Boolean) object);
    }
}
