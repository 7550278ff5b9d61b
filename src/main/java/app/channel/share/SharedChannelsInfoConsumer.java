/*
 * RxJava consumer that hands each SharedChannelsInfo result to the share import activity's
 * onSharedChannelsLoaded; like the other import consumers, it only forwards the value and keeps a
 * reference to the activity.
 */
package app.channel.share;

import io.reactivex.functions.Consumer;

import fm.welvilin.audio.radio.podcast.data.model.SharedChannelsInfo;
import fm.welvilin.audio.radio.podcast.ui.subscribed.ChannelsShareImportActivity;

public final class SharedChannelsInfoConsumer implements Consumer<SharedChannelsInfo> {

    private final ChannelsShareImportActivity activity;

    public SharedChannelsInfoConsumer(ChannelsShareImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(SharedChannelsInfo sharedChannelsInfo) throws Exception {

        activity.onSharedChannelsLoaded(sharedChannelsInfo);
    }
}
