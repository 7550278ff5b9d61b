/*
 * Stateless progress listener that forwards each upload progress report, with both long values and
 * the boolean flag, to the static EpisodeUpdateActivity.onUploadProgress.
 */
package app.upload.episode.listener;

import k.a.a.a.a.l.upload.UploadFileRequestBody;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode.EpisodeUpdateActivity;

public final class EpisodeProgressListener implements UploadFileRequestBody.ProgressListener {
    public static final EpisodeProgressListener INSTANCE = new EpisodeProgressListener();

    private EpisodeProgressListener() {
    }

    @Override // k.a.a.a.a.l.upload.UploadFileRequestBody.ProgressListener
    public final void onProgress(long j, long j2, boolean z) {
        // All three values pass through unchanged, because no ratio or other value is computed
        // here.
        EpisodeUpdateActivity.onUploadProgress(j, j2, z);
    }
}
