/*
 * Kotlin dialog callback that captures an episode, a text value and a Context, and, when a
 * MaterialDialog is passed in, calls the controller's downloadEpisodeOverWifi with all four in
 * that order. It always returns Unit, so nothing from the controller call is handed back through
 * this callback.
 */
package app.data;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

public final class EpisodeStringContextDialogHandler implements kotlin.jvm.functions.Function1 {

    private final EpisodeDownloadController controller;
    private final Episode episode;

    private final String text;

    private final Context context;

    public EpisodeStringContextDialogHandler(EpisodeDownloadController episodeDownloadController, Episode episode, String text, Context context) {
        this.controller = episodeDownloadController;
        this.episode = episode;
        this.text = text;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        this.controller.downloadEpisodeOverWifi(this.episode, this.text, this.context, (MaterialDialog) obj);
        return kotlin.Unit.INSTANCE;
    }
}
