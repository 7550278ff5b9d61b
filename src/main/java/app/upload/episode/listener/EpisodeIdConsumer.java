package app.upload.episode.listener;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode.EpisodeUpdateActivity;

import io.reactivex.functions.Consumer;

public final class EpisodeIdConsumer implements Consumer {
    private final EpisodeUpdateActivity activity;

    public EpisodeIdConsumer(EpisodeUpdateActivity episodeUpdateActivity) {
        this.activity = episodeUpdateActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        this.activity.onIdReceived((Integer) obj);
    }
}
