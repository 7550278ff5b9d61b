package app.upload.channel.listener;

import fm.welvilin.audio.radio.podcast.data.model.account.UploadFile;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.ChannelUpdateActivity;

import io.reactivex.functions.Function;

public final class ChannelUploadMapper implements Function {
    private final ChannelUpdateActivity activity;

    public ChannelUploadMapper(ChannelUpdateActivity channelUpdateActivity) {
        this.activity = channelUpdateActivity;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        return this.activity.uploadCover((UploadFile) obj);
    }
}
