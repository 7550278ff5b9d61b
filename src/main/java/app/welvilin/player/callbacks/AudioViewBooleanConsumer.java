/*
 * An Rx consumer bound to one audio view that forwards each Boolean value to that view's
 * showPromotion.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;

import io.reactivex.functions.Consumer;

public final class AudioViewBooleanConsumer implements Consumer {
    
    private final WelvilinNewPlayerAudioView audioView;

    public AudioViewBooleanConsumer(WelvilinNewPlayerAudioView audioView) {
        this.audioView = audioView;
    }

    @Override
    public final void accept(Object object) throws Exception {
        // Elements must be Boolean; any other type fails the cast with ClassCastException before
        // the view is called.
        audioView.showPromotion((Boolean) object);
    }
}
