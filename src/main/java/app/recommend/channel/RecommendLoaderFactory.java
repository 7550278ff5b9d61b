/*
 * Dagger factory that builds a new SubscribedChannelEventInterceptor on every get call. It takes
 * one value from each of the six providers, passes them to the constructor, and then has the
 * application graph fill in the remaining injected fields before it returns the object. Nothing is
 * cached here, so two calls give two separate interceptors.
 */
package app.recommend.channel;

import android.content.Context;

import app.badge.BadgeNumberManager;
import app.di.component.AppGraph;
import app.lifecycle.ComponentLocator;

import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;

import javax.inject.Provider;

public final class RecommendLoaderFactory implements dagger.internal.Factory {
    public final Provider<Context> contextProvider;
    public final Provider<StoreHelper> storeHelperProvider;
    public final Provider<ChannelHelper> channelHelperProvider;
    public final Provider<PreferencesManager> preferencesManagerProvider;
    public final Provider<BadgeNumberManager> badgeNumberManagerProvider;
    public final Provider<RxEventBus> rxEventBusProvider;

    public RecommendLoaderFactory(Provider<Context> provider, Provider<StoreHelper> provider2, Provider<ChannelHelper> provider3, Provider<PreferencesManager> provider4, Provider<BadgeNumberManager> provider5, Provider<RxEventBus> provider6) {
        this.contextProvider = provider;
        this.storeHelperProvider = provider2;
        this.channelHelperProvider = provider3;
        this.preferencesManagerProvider = provider4;
        this.badgeNumberManagerProvider = provider5;
        this.rxEventBusProvider = provider6;
    }

    @Override
    public Object get() {
        // Each provider is asked exactly once per get, and only when an interceptor is being
        // built.
        Context context = this.contextProvider.get();
        StoreHelper storeHelper = this.storeHelperProvider.get();
        ChannelHelper channelHelper = this.channelHelperProvider.get();
        PreferencesManager preferencesManager = this.preferencesManagerProvider.get();
        BadgeNumberManager badgeNumberManager = this.badgeNumberManagerProvider.get();
        RxEventBus rxEventBus = this.rxEventBusProvider.get();
        SubscribedChannelEventInterceptor interceptor = new SubscribedChannelEventInterceptor(context, storeHelper, channelHelper, preferencesManager, badgeNumberManager, rxEventBus);
        // Its data store is an injected field: the app's graph fills it, as for the classes that the graph builds.
        AppGraph.of(ComponentLocator.getComponent()).injectMembers(interceptor);
        // The object is returned only after member injection, so callers never receive it with its
        // injected fields still unset.
        return interceptor;
    }
}
