/*
 * Consumer for channel selection that merges each emitted LoadedChannels into the activity's own
 * loadedChannels and then refreshes the screen from that collection.
 */
package app.community.create.listeners;

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import fm.welvilin.audio.radio.podcast.ui.community.create.PostSelectChannelActivity;

import app.channel.reducer.ChannelUtilsKt;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelsLoadedConsumer<T> implements Consumer {

    public final PostSelectChannelActivity activity;

    public ChannelsLoadedConsumer(PostSelectChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        LoadedChannels it = (LoadedChannels) o;
        LoadedChannels loadedChannels = this.activity.loadedChannels;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        // The activity's collection, not the emitted one, is what onChannelsLoaded receives below,
        // so it sees the result of this merge.
        ChannelUtilsKt.merge(loadedChannels, it);
        PostSelectChannelActivity activity1 = this.activity;
        PostSelectChannelActivity.onChannelsLoaded(activity1, activity1.loadedChannels);
    }
}
