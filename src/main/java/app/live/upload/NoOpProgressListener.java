/*
 * Shared upload progress listener whose onProgress ignores all three arguments it receives.
 */
package app.live.upload;

import k.a.a.a.a.l.upload.UploadFileRequestBody;

public final class NoOpProgressListener implements UploadFileRequestBody.ProgressListener {
    public static final NoOpProgressListener INSTANCE = new NoOpProgressListener();

    @Override
    public final void onProgress(long j, long j2, boolean z) {
    }
}
