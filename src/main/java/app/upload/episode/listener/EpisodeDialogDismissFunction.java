package app.upload.episode.listener;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode.EpisodeUpdateActivity;

import kotlin.jvm.functions.Function1;

public final class EpisodeDialogDismissFunction implements Function1 {
    public static final EpisodeDialogDismissFunction INSTANCE = new EpisodeDialogDismissFunction();

    private EpisodeDialogDismissFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return EpisodeUpdateActivity.onDialogDismiss((MaterialDialog) obj);
    }
}
