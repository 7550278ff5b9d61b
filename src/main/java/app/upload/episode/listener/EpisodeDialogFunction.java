package app.upload.episode.listener;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode.EpisodeUpdateActivity;

import kotlin.jvm.functions.Function1;

public final class EpisodeDialogFunction implements Function1 {
    private final EpisodeUpdateActivity activity;

    public EpisodeDialogFunction(EpisodeUpdateActivity episodeUpdateActivity) {
        this.activity = episodeUpdateActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return this.activity.onDialogAction((MaterialDialog) obj);
    }
}
