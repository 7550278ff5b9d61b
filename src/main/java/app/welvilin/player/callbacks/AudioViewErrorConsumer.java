/*
 * A stateless Rx error consumer that passes each Throwable to the audio view's static
 * logAdDisplayError. The private constructor makes the shared instance the only one.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;

import io.reactivex.functions.Consumer;

public final class AudioViewErrorConsumer implements Consumer {
    public static final AudioViewErrorConsumer instance = new AudioViewErrorConsumer();

    private AudioViewErrorConsumer() {
    }

    @Override
    public final void accept(Object object) throws Exception {
        WelvilinNewPlayerAudioView.logAdDisplayError((Throwable) object);
    }
}
