/*
 * Adapts an Rx consumer to one audio view: each value it receives is cast to a native ad and
 * handed to that view's displayAd.
 */
package app.welvilin.player.callbacks;

import com.mopub.nativeads.NativeAd;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;

import io.reactivex.functions.Consumer;

public final class AudioViewAdConsumer implements Consumer {
    
    private final WelvilinNewPlayerAudioView audioView;

    public AudioViewAdConsumer(WelvilinNewPlayerAudioView audioView) {
        this.audioView = audioView;
    }

    @Override
    public final void accept(Object object) {
        // A value of any other type fails the cast and throws ClassCastException.
        audioView.displayAd((NativeAd) object);
    }
}
