/*
 * Callback bound to a download controller and one EpisodeEntity; when invoked with a
 * MaterialDialog it calls the controller's a overload taking the entity and the dialog, and
 * returns that result.
 */
package app.data;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;

public final class EpisodeDialogHandler implements p3.u.a.l {
    private final EpisodeDownloadController controller;
    private final EpisodeEntity entity;

    public EpisodeDialogHandler(EpisodeDownloadController episodeDownloadController, EpisodeEntity episodeEntity) {
        this.controller = episodeDownloadController;
        this.entity = episodeEntity;
    }

    @Override // p3.u.a.l
    public final Object invoke(Object obj) {
        return this.controller.a(this.entity, (MaterialDialog) obj);
    }
}
