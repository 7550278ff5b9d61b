/*
 * Shared upload progress listener that ignores every progress report, for uploads that show no
 * progress.
 */
package app.live.room.setup;

import k.a.a.a.a.l.upload.UploadFileRequestBody;

public final class NoOpProgressListener implements UploadFileRequestBody.ProgressListener {
    public static final NoOpProgressListener INSTANCE = new NoOpProgressListener();

    @Override
    public final void onProgress(long j, long j2, boolean z) {
    }
}
