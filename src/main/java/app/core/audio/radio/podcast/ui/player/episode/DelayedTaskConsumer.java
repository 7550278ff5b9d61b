package app.core.audio.radio.podcast.ui.player.episode;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;

import io.reactivex.functions.Consumer;

/** Runs the audio view's delayed task when its timer fires (runTask). */
public final class DelayedTaskConsumer implements Consumer<Long> {
    private final Runnable runnable;

    public DelayedTaskConsumer(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void accept(Long tick) throws Exception {
        WelvilinNewPlayerAudioView.runTask(runnable, tick);
    }
}
