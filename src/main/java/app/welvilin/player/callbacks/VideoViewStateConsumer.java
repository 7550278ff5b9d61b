/*
 * RxJava consumer that unboxes each Integer palette color and passes it to the video view's
 * image-load listener through onPaletteColor.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerVideoView;

import io.reactivex.functions.Consumer;

public final class VideoViewStateConsumer implements Consumer {
    private final WelvilinNewPlayerVideoView.ImageLoadListener listener;
    public VideoViewStateConsumer(WelvilinNewPlayerVideoView.ImageLoadListener listener){
        this.listener = listener;
    }

    @Override
    public final void accept(Object o) throws Exception {
        listener.onPaletteColor((Integer) o);
    }
}
