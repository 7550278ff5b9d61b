/*
 * An Rx consumer that pairs a captured Runnable with each Long it receives and passes both to the
 * audio view's static runTask, so the same task is reused on every tick.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;

import io.reactivex.functions.Consumer;

public final class PlaybackTickConsumer implements Consumer {
    
    private final Runnable runnable;

    public PlaybackTickConsumer(Runnable runnable) {
        this.runnable = runnable;
    }
    
    @Override
    public final void accept(Object object) throws Exception {
        WelvilinNewPlayerAudioView.runTask(runnable, (Long) object);
    }
}
