/*
 * Bound to one activity; turns each incoming UploadFile into the result of that activity's
 * uploadFile.
 */
package app.upload.episode.listener;

import fm.welvilin.audio.radio.podcast.data.model.account.UploadFile;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode.EpisodeUpdateActivity;

import o3.a.i0.i;

public final class EpisodeUploadMapper implements i {
    private final EpisodeUpdateActivity activity;

    public EpisodeUploadMapper(EpisodeUpdateActivity episodeUpdateActivity) {
        this.activity = episodeUpdateActivity;
    }

    @Override // o3.a.i0.i
    public final Object apply(Object obj) throws Exception {
        // Whatever uploadFile returns becomes the output of apply, so that method alone decides
        // its type.
        return this.activity.uploadFile((UploadFile) obj);
    }
}
