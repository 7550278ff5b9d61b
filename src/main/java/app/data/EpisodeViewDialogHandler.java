/*
 * Kotlin dialog callback that captures an episode, a text value and a View, and, when a
 * MaterialDialog is passed in, calls the controller's downloadEpisodeOverWifiView with all four in
 * that order. It always returns Unit, so nothing from the controller call is handed back.
 */
package app.data;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

public final class EpisodeViewDialogHandler implements kotlin.jvm.functions.Function1 {

    private final EpisodeDownloadController controller;
    private final Episode episode;

    private final String text;

    private final View view;

    public EpisodeViewDialogHandler(EpisodeDownloadController episodeDownloadController, Episode episode, String text, View view) {
        this.controller = episodeDownloadController;
        this.episode = episode;
        this.text = text;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        this.controller.downloadEpisodeOverWifiView(this.episode, this.text, this.view, (MaterialDialog) obj);
        return kotlin.Unit.INSTANCE;
    }
}
