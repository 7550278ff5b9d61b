package app.upload.episode.listener;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode.EpisodeUpdateActivity;

import io.reactivex.functions.Consumer;

/**
 * Has no state and no activity reference, so the single INSTANCE never keeps an activity alive.
 */
public final class EpisodeErrorConsumer implements Consumer {
    public static final EpisodeErrorConsumer INSTANCE = new EpisodeErrorConsumer();

    private EpisodeErrorConsumer() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        EpisodeUpdateActivity.logError((Throwable) obj);
    }
}
