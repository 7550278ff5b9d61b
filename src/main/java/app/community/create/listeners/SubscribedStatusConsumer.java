/*
 * Consumer that reacts to a new subscribed-channel status on PostSelectChannelActivity. It
 * rebuilds the activity's loadedChannels from the status values, dispatches a LoadChannelsAction
 * for every channel id in the status, and then shows the rebuilt collection at once. The
 * activity's dataStore and channelHelper must already be set, or the Kotlin lateinit check throws
 * before the load is dispatched.
 */
package app.community.create.listeners;

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.ui.community.create.PostSelectChannelActivity;

import app.channel.reducer.ChannelActions;
import app.channel.reducer.ChannelUtilsKt;
import app.sync.state.ChannelStatus;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Set;

public final class SubscribedStatusConsumer<T> implements Consumer {
    public final PostSelectChannelActivity activity;

    public SubscribedStatusConsumer(PostSelectChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        SubscribedChannelStatus status = (SubscribedChannelStatus) o;
        LoadedChannels loadedChannels = this.activity.loadedChannels;
        Collection<ChannelStatus> values = status.values();
        Intrinsics.checkExpressionValueIsNotNull(values, "status.values");
        ChannelUtilsKt.rebuild(loadedChannels, values);
        PostSelectChannelActivity activity1 = this.activity;
        n3.rx.flow.EventTransformer store = activity1.dataStore;
        if (store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataStore");
            throw null;
        }
        ChannelHelper channelHelper = activity1.channelHelper;
        if (channelHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channelHelper");
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(store, "store");
        Intrinsics.checkParameterIsNotNull(channelHelper, "helper");
        Set<String> cids = status.getCids();
        Intrinsics.checkParameterIsNotNull(cids, "cids");

        // The subscribe call has no handlers and its result is not kept. onChannelsLoaded below
        // does not wait for this load and receives the collection as rebuilt above.
        store.transform(new ChannelActions.LoadChannelsAction(channelHelper, cids)).subscribe();

        PostSelectChannelActivity.onChannelsLoaded(this.activity, this.activity.loadedChannels);
    }
}
