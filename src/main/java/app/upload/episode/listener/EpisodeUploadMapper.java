package app.upload.episode.listener;

import fm.welvilin.audio.radio.podcast.data.model.account.UploadFile;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode.EpisodeUpdateActivity;

import io.reactivex.functions.Function;

public final class EpisodeUploadMapper implements Function {
    private final EpisodeUpdateActivity activity;

    public EpisodeUploadMapper(EpisodeUpdateActivity episodeUpdateActivity) {
        this.activity = episodeUpdateActivity;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        return this.activity.uploadFile((UploadFile) obj);
    }
}
