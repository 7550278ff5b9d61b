/*
 * Upload progress listener, shared through one stateless INSTANCE, that forwards both long values
 * and the boolean flag unchanged to the static PersonalEditActivity.ignoreTimes.
 */
package app.model.state;

import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;

import k.a.a.a.a.l.upload.UploadFileRequestBody.ProgressListener;

public final class TimeRangeChangeListener implements ProgressListener {
    public static final TimeRangeChangeListener INSTANCE = new TimeRangeChangeListener();

    private TimeRangeChangeListener() {
    }

    @Override
    public final void onProgress(long j, long j2, boolean z) {
        PersonalEditActivity.ignoreTimes(j, j2, z);
    }
}
