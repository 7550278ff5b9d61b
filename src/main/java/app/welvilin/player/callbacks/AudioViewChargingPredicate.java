/*
 * A stateless Rx filter that keeps a Boolean only when the audio view's static isPlayingValue
 * returns true for it. The constructor is private, so only the shared instance exists.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;

import io.reactivex.functions.Predicate;

public final class AudioViewChargingPredicate implements Predicate {
    
    public static final AudioViewChargingPredicate instance = new AudioViewChargingPredicate();

    private AudioViewChargingPredicate() {
    }

    @Override
    public final boolean test(Object object) throws Exception {
        return WelvilinNewPlayerAudioView.isPlayingValue((Boolean) object);
    }
    
}
