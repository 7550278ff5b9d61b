package app.upload.episode.listener;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode.EpisodeUpdateActivity;

import io.reactivex.functions.Consumer;

public final class EpisodeDismissErrorConsumer implements Consumer {
    public static final EpisodeDismissErrorConsumer INSTANCE = new EpisodeDismissErrorConsumer();

    private EpisodeDismissErrorConsumer() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        EpisodeUpdateActivity.logDismissError((Throwable) obj);
    }
}
