/*
 * Bound to one activity; given a MaterialDialog, it returns the result of that activity's
 * onDialogAction for the same dialog.
 */
package app.upload.episode.listener;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode.EpisodeUpdateActivity;

import p3.u.a.l;

public final class EpisodeDialogFunction implements l {
    private final EpisodeUpdateActivity activity;

    public EpisodeDialogFunction(EpisodeUpdateActivity episodeUpdateActivity) {
        this.activity = episodeUpdateActivity;
    }

    @Override // p3.u.a.l
    public final Object invoke(Object obj) {
        // The result of onDialogAction is passed back unchanged to whatever invoked this function.
        return this.activity.onDialogAction((MaterialDialog) obj);
    }
}
