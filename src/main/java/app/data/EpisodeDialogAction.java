/*
 * Dialog callback bound to one download request. It keeps the controller, the episode, its eid and
 * a Context from construction. When invoked, it hands all four, together with the MaterialDialog
 * it was called with, to confirmDownloadEpisode and returns kotlin.Unit.
 */
package app.data;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

public final class EpisodeDialogAction implements kotlin.jvm.functions.Function1 {
    private final EpisodeDownloadController helper;

    private final Episode episode;

    private final String eid;

    private final Context context;

    public EpisodeDialogAction(EpisodeDownloadController episodeDownloadController, Episode episode, String eid, Context context) {
        this.helper = episodeDownloadController;
        this.episode = episode;
        this.eid = eid;
        this.context = context;
    }

    @Override
    public final Object invoke(Object dialog) {
        this.helper.confirmDownloadEpisode(this.episode, this.eid, this.context, (MaterialDialog) dialog);
        return kotlin.Unit.INSTANCE;
    }
}
