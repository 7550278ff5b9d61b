package app.upload.episode.listener;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode.EpisodeUpdateActivity;

import o3.a.i0.g;

public final class EpisodeSaveConsumer implements g {
    private final EpisodeUpdateActivity activity;

    public EpisodeSaveConsumer(EpisodeUpdateActivity episodeUpdateActivity) {
        this.activity = episodeUpdateActivity;
    }

    @Override // o3.a.i0.g
    public final void accept(Object obj) throws Exception {
        this.activity.onEpisodeSaved((Episode) obj);
    }
}
