/*
 * An Rx mapper bound to one audio view that replaces each Long with whatever that view's
 * pendingAdPublisher returns for it.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;

import io.reactivex.functions.Function;

public final class AudioViewTimestampMapper implements Function {
    
    private final WelvilinNewPlayerAudioView audioView;

    public AudioViewTimestampMapper(WelvilinNewPlayerAudioView audioView) {
        this.audioView = audioView;
    }

    @Override
    public final Object apply(Object object) throws Exception {
        // A non-Long element fails the cast before the view is called.
        return this.audioView.pendingAdPublisher((Long) object);
    }
}
