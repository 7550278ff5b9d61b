/*
 * Stateless RxJava error consumer whose shared instance passes each Throwable to the image-load
 * listener's static logPaletteError.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerVideoView;

import io.reactivex.functions.Consumer;

public final class VideoViewErrorConsumer implements Consumer {
    private VideoViewErrorConsumer() {
    }

    public final void accept(Object o) {
        WelvilinNewPlayerVideoView.ImageLoadListener.logPaletteError((Throwable)o);
    }

    public static final VideoViewErrorConsumer INSTANCE = new VideoViewErrorConsumer();
}
