package app.channel.settings;

import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.store.settings.ChannelSettingsEventInterceptor;
import fm.welvilin.player.WelviLinPlayer;

import javax.inject.Provider;

public final class ChannelSettingsInterceptorProvider implements dagger.internal.Factory {
    public final Provider<WelviLinPlayer> playerProvider;
    public final Provider<StoreHelper> storeHelperProvider;

    /**
     * The argument order is storeHelper then player, which is the reverse of the field order;
     * callers must pass them in this order.
     */
    public ChannelSettingsInterceptorProvider(Provider<StoreHelper> storeHelperProvider, Provider<WelviLinPlayer> playerProvider) {
        this.storeHelperProvider = storeHelperProvider;
        this.playerProvider = playerProvider;
    }

    /**
     * Builds a new interceptor on every call. StoreHelper and WelviLinPlayer are fetched from their
     * providers at call time, not at construction.
     */
    @Override
    public Object get() {
        StoreHelper storeHelper = this.storeHelperProvider.get();
        WelviLinPlayer welviLinPlayer = this.playerProvider.get();
        return new ChannelSettingsEventInterceptor(storeHelper, welviLinPlayer);
    }
}
