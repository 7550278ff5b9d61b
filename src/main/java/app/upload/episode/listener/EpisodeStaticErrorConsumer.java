package app.upload.episode.listener;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode.EpisodeUpdateActivity;

import io.reactivex.functions.Consumer;

/**
 * Calls a static activity method, so no instance is captured and one shared INSTANCE is enough.
 */
public final class EpisodeStaticErrorConsumer implements Consumer {
    public static final EpisodeStaticErrorConsumer INSTANCE = new EpisodeStaticErrorConsumer();

    private EpisodeStaticErrorConsumer() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        EpisodeUpdateActivity.logStaticError((Throwable) obj);
    }
}
