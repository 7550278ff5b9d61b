/*
 * Turns each incoming UploadFile into whatever the activity's uploadCover returns, and hands that
 * result back as its own output.
 */
package app.upload.channel.listener;

import fm.welvilin.audio.radio.podcast.data.model.account.UploadFile;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.ChannelUpdateActivity;

import o3.a.i0.i;

public final class ChannelUploadMapper implements i {
    private final ChannelUpdateActivity activity;

    public ChannelUploadMapper(ChannelUpdateActivity channelUpdateActivity) {
        this.activity = channelUpdateActivity;
    }

    @Override // o3.a.i0.i
    public final Object apply(Object obj) throws Exception {
        // The returned object becomes the output of apply, so uploadCover alone decides its type
        // and contents.
        return this.activity.uploadCover((UploadFile) obj);
    }
}
