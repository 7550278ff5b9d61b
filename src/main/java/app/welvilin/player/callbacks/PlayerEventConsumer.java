/*
 * RxJava consumer that unboxes each Integer event and passes it to the audio view's player event
 * listener.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;

import io.reactivex.functions.Consumer;

public final class PlayerEventConsumer implements Consumer {
    private final WelvilinNewPlayerAudioView.PlayerEventListener listener;
    public PlayerEventConsumer(WelvilinNewPlayerAudioView.PlayerEventListener playerEventListener) {
        this.listener = playerEventListener;
    }

    @Override
    public final void accept(Object o) throws Exception {
        // Any item that is not an Integer makes the cast throw ClassCastException inside the
        // stream.
        listener.onPlayerEvent((Integer) o);
    }
}
