/*
 * RxJava mapper that feeds each Boolean from upstream into the audio view's promotion eligibility
 * check and emits that check's result.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;

import io.reactivex.functions.Function;

public final class AudioViewMapper implements Function {
    private final WelvilinNewPlayerAudioView audioView;
    public AudioViewMapper(WelvilinNewPlayerAudioView audioView) {
        this.audioView = audioView;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        Boolean bl = (Boolean) obj;
        return audioView.checkPromotionEligible(bl);
    }

}
