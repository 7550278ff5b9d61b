package app.upload.channel.listener;

import app.category.data.CategoryList;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.ChannelUpdateActivity;

import o3.a.i0.g;

public final class ChannelUploadConsumer implements g {
    private final ChannelUpdateActivity activity;

    public ChannelUploadConsumer(ChannelUpdateActivity channelUpdateActivity) {
        this.activity = channelUpdateActivity;
    }

    @Override // o3.a.i0.g
    public final void accept(Object obj) throws Exception {
        this.activity.onCategoriesLoaded((CategoryList) obj);
    }
}
