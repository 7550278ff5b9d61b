/*
 * Takes each value delivered to this RxJava Consumer as a CategoryList and passes it to the
 * activity's onCategoriesLoaded.
 */
package app.upload.channel.listener;

import app.category.data.CategoryList;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.ChannelUpdateActivity;

import io.reactivex.functions.Consumer;

public final class ChannelUploadConsumer implements Consumer {
    private final ChannelUpdateActivity activity;

    public ChannelUploadConsumer(ChannelUpdateActivity channelUpdateActivity) {
        this.activity = channelUpdateActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        // The value must be a CategoryList, because any other type fails the cast with
        // ClassCastException, which accept may throw.
        this.activity.onCategoriesLoaded((CategoryList) obj);
    }
}
