/*
 * An Rx error consumer bound to one audio view. It sends each Throwable to that view's
 * onPromotionInfoError, not to a static handler.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;

import io.reactivex.functions.Consumer;

public final class AudioViewThrowableConsumer implements Consumer {
    
    private final WelvilinNewPlayerAudioView audioView;

    public AudioViewThrowableConsumer(WelvilinNewPlayerAudioView audioView) {
        this.audioView = audioView;
    }

    @Override
    public final void accept(Object object) throws Exception {
        // A non-Throwable element fails the cast with ClassCastException.
        audioView.onPromotionInfoError((Throwable) object);
    }
}
