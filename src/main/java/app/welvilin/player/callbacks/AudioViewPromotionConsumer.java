/*
 * RxJava consumer that delivers each loaded promotion bundle to the audio view's
 * onPromotionInfoLoaded callback.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.PromotionInfoBundle;
import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;

import io.reactivex.functions.Consumer;

public final class AudioViewPromotionConsumer implements Consumer {
    private final WelvilinNewPlayerAudioView audioView;
    public AudioViewPromotionConsumer(WelvilinNewPlayerAudioView audioView) {
        super();
        this.audioView = audioView;
    }

    @Override
    public final void accept(Object o) throws Exception {
        // Items must be PromotionInfoBundle instances; any other type makes the cast throw, which
        // surfaces as a stream error.
        audioView.onPromotionInfoLoaded((PromotionInfoBundle) o);
    }
}
