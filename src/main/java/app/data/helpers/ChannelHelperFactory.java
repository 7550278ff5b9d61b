/*
 * Dependency-injection factory that builds a new ChannelHelper on each get call and fills its
 * dataManager and channelStore fields from the providers passed to the constructor.
 */
package app.data.helpers;

import app.cache.ContentCache;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;

import javax.inject.Provider;

public final class ChannelHelperFactory implements dagger.internal.Factory {
    public final Provider<DataManager> dataManagerProvider;
    public final Provider<ContentCache> channelStoreProvider;
    public final Provider<RxEventBus> eventBusProvider;

    public ChannelHelperFactory(Provider<DataManager> dataManagerProvider, Provider<ContentCache> channelStoreProvider,
            Provider<RxEventBus> eventBusProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.channelStoreProvider = channelStoreProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override // dagger.internal.Factory
    public Object get() {
        // The helper is created empty and wired field by field, so it is only ready once get
        // returns; nothing is cached here, so any sharing of the injected parts depends on the
        // providers' own scope.
        ChannelHelper helper = new ChannelHelper();
        helper.dataManager = this.dataManagerProvider.get();
        helper.channelStore = this.channelStoreProvider.get();
        RxEventBus bus = this.eventBusProvider.get();
        return helper;
    }
}
