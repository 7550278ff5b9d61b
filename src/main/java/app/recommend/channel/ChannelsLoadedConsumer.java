/*
 * Consumer that takes each emitted LoadedChannels map, copies its values into a list and posts a
 * ChannelListEvent with that list and the status event captured at construction on the
 * interceptor's event bus.
 */
package app.recommend.channel;

import app.playback.event.ChannelListEvent;
import app.playback.event.StatusListEvent;

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;

import java.util.Collection;
import java.util.List;

public final class ChannelsLoadedConsumer<T> implements io.reactivex.functions.Consumer {
    public final SubscribedChannelEventInterceptor interceptor;
    public final StatusListEvent statusListEvent;

    public ChannelsLoadedConsumer(SubscribedChannelEventInterceptor subscribedChannelEventInterceptor, StatusListEvent statusListEvent) {
        this.interceptor = subscribedChannelEventInterceptor;
        this.statusListEvent = statusListEvent;
    }

    @Override
    public void accept(Object obj) {
        LoadedChannels loadedChannels = (LoadedChannels) obj;
        RxEventBus rxEventBus = this.interceptor.rxEventBus;
        Collection values = loadedChannels.values();
        // Copying into a list gives subscribers a snapshot, not a live view of the map.
        List list = kotlin.collections.CollectionsKt.toList(values);
        rxEventBus.post(new ChannelListEvent(list, this.statusListEvent));
    }
}
