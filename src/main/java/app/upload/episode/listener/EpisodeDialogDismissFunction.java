/*
 * Stateless; takes a MaterialDialog and returns whatever the static
 * EpisodeUpdateActivity.onDialogDismiss gives back for that dialog.
 */
package app.upload.episode.listener;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode.EpisodeUpdateActivity;

import p3.u.a.l;

public final class EpisodeDialogDismissFunction implements l {
    /**
     * One shared instance is enough because the class holds no state.
     */
    public static final EpisodeDialogDismissFunction INSTANCE = new EpisodeDialogDismissFunction();

    private EpisodeDialogDismissFunction() {
    }

    @Override // p3.u.a.l
    public final Object invoke(Object obj) {
        return EpisodeUpdateActivity.onDialogDismiss((MaterialDialog) obj);
    }
}
