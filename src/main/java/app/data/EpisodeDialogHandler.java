package app.data;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;

/**
 * The entity is fixed when the handler is built, so the dialog callback needs only the dialog.
 */
public final class EpisodeDialogHandler implements kotlin.jvm.functions.Function1 {
    private final EpisodeDownloadController controller;
    private final EpisodeEntity entity;

    public EpisodeDialogHandler(EpisodeDownloadController episodeDownloadController, EpisodeEntity episodeEntity) {
        this.controller = episodeDownloadController;
        this.entity = episodeEntity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Whatever the controller returns is passed back to the dialog caller unchanged.
        return this.controller.a(this.entity, (MaterialDialog) obj);
    }
}
