/*
 * A single shared upload progress listener whose callback ignores every progress report it
 * receives.
 */
package app.community.create.listeners;

import k.a.a.a.a.l.upload.UploadFileRequestBody;

public final class EmptyProgressListener implements UploadFileRequestBody.ProgressListener {
    public static final EmptyProgressListener INSTANCE = new EmptyProgressListener();

    @Override
    public final void onProgress(long current, long total, boolean done) {
    }
}
