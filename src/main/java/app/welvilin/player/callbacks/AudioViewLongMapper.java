/*
 * RxJava mapper that turns each emitted Long into the audio view's ad stream for that value.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;

import io.reactivex.functions.Function;

public final class AudioViewLongMapper implements Function {
    private final WelvilinNewPlayerAudioView audioView;

    public AudioViewLongMapper(WelvilinNewPlayerAudioView audioView) {
        this.audioView = audioView;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        // Any item that is not a Long throws ClassCastException inside the stream.
        return audioView.createAdStream((Long) o);
    }
}
