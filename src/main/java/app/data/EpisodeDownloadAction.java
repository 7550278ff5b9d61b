/*
 * Dialog callback that captures an episode, a source string and a View. Invoking it casts the
 * receiver to MaterialDialog, hands all four to the owner's confirmDownloadEpisodeView in that
 * order and returns Unit. A receiver of another type throws ClassCastException.
 */
package app.data;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

public final class EpisodeDownloadAction implements kotlin.jvm.functions.Function1 {
    private final EpisodeDownloadController owner;
    private final Episode episode;
    private final String source;
    private final View view;

    public EpisodeDownloadAction(EpisodeDownloadController owner, Episode episode, String source, View view) {
        this.owner = owner;
        this.episode = episode;
        this.source = source;
        this.view = view;
    }

    @Override
    public final Object invoke(Object receiver) {
        MaterialDialog it = (MaterialDialog) receiver;
        owner.confirmDownloadEpisodeView(episode, source, view, it);
        return kotlin.Unit.INSTANCE;
    }
}
