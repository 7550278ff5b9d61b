/*
 * An Rx mapper bound to one audio view that replaces each Long with the result of that view's
 * isPlayerPlaying.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;

import io.reactivex.functions.Function;

public final class AudioViewLongMapper2 implements Function {
    
    private final WelvilinNewPlayerAudioView audioView;

    public AudioViewLongMapper2(WelvilinNewPlayerAudioView audioView) {
        this.audioView = audioView;
    }

    @Override
    public final Object apply(Object object) throws Exception {
        // The input must be a Long; another type fails the cast before the view is asked.
        return this.audioView.isPlayerPlaying((Long) object);
    }
}
