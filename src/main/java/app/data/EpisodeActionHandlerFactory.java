/*
 * Dagger factory that builds a new EpisodeDownloadController on each get call from seventeen
 * injected providers. The constructor only stores the providers, so nothing is resolved at
 * construction; get then calls every provider once, in constructor order, and hands the resolved
 * values to the controller. Because each get call queries the providers again, whether
 * dependencies are shared between controllers depends on the providers' own scoping, not on this
 * class.
 */
package app.data;

import android.content.Context;

import app.data.prefs.SyncStore;
import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;
import app.store.reducers.RootStore;
import app.storage.StorageManager;

import app.UserAgentFilter;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.player.WelviLinPlayer;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class EpisodeActionHandlerFactory implements dagger.internal.Factory {

    public final Provider<Executor> executorProvider;

    public final Provider<WelviLinPlayer> playerProvider;

    /**
     * Reactive requery store of Persistable entities, handed to the controller as resolved.
     */
    public final Provider<io.requery.reactivex.ReactiveEntityStore<io.requery.Persistable>> entityStoreProvider;

    public final Provider<RemoteConfigRepository> remoteConfigProvider;

    /**
     * Shares the type Provider<String> with stringProvider, so only constructor position tells
     * them apart: extraStringProvider is the fifteenth parameter, stringProvider the eighth;
     * swapping arguments compiles but silently exchanges the values.
     */
    public final Provider<String> extraStringProvider;

    public final Provider<StorageManager> storageManagerProvider;

    public final Provider<UserAgentFilter> userAgentFilterProvider;

    public final Provider<Context> contextProvider;
    public final Provider<DataManager> dataManagerProvider;

    public final Provider<AppPreferences> preferencesProvider;
    public final Provider<String> stringProvider;

    public final Provider<SyncStore> syncStoreProvider;

    public final Provider<okhttp3.OkHttpClient> clientProvider;

    public final Provider<AnalyticsLogger> analyticsLoggerProvider;

    public final Provider<RootStore> storeStateProvider;

    public final Provider<okhttp3.OkHttpClient.Builder> clientBuilderProvider;

    public final Provider<EpisodeHelper> episodeHelperProvider;

    /**
     * Parameters arrive in a different order than the fields are declared; each is assigned by
     * name, and this parameter order, not field order, is the one callers must follow.
     */
    public EpisodeActionHandlerFactory(Provider<Context> contextProvider, Provider<AppPreferences> preferencesProvider,
            Provider<RootStore> storeStateProvider, Provider<okhttp3.OkHttpClient> clientProvider,
            Provider<okhttp3.OkHttpClient.Builder> clientBuilderProvider, Provider<DataManager> dataManagerProvider,
            Provider<EpisodeHelper> episodeHelperProvider, Provider<String> stringProvider,
            Provider<SyncStore> syncStoreProvider, Provider<AnalyticsLogger> analyticsLoggerProvider,
            Provider<Executor> executorProvider, Provider<WelviLinPlayer> playerProvider,
            Provider<io.requery.reactivex.ReactiveEntityStore<io.requery.Persistable>> entityStoreProvider, Provider<RemoteConfigRepository> remoteConfigProvider,
            Provider<String> extraStringProvider, Provider<StorageManager> storageManagerProvider,
            Provider<UserAgentFilter> userAgentFilterProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.storeStateProvider = storeStateProvider;
        this.clientProvider = clientProvider;
        this.clientBuilderProvider = clientBuilderProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.episodeHelperProvider = episodeHelperProvider;
        this.stringProvider = stringProvider;
        this.syncStoreProvider = syncStoreProvider;
        this.analyticsLoggerProvider = analyticsLoggerProvider;
        this.executorProvider = executorProvider;
        this.playerProvider = playerProvider;
        this.entityStoreProvider = entityStoreProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.extraStringProvider = extraStringProvider;
        this.storageManagerProvider = storageManagerProvider;
        this.userAgentFilterProvider = userAgentFilterProvider;
    }

    @Override
    public Object get() {
        // Every provider is resolved; the client, executor and extra string are not passed on.
        Context context = this.contextProvider.get();
        AppPreferences preferences = this.preferencesProvider.get();
        RootStore storeState = this.storeStateProvider.get();
        // Calling get on a provider whose value is not passed on still runs that provider, so
        // dropping these calls could change when or whether those dependencies are created.
        okhttp3.OkHttpClient client = this.clientProvider.get();
        okhttp3.OkHttpClient.Builder clientBuilder = this.clientBuilderProvider.get();
        DataManager dataManager = this.dataManagerProvider.get();
        EpisodeHelper episodeHelper = this.episodeHelperProvider.get();
        String string = this.stringProvider.get();
        SyncStore syncStore = this.syncStoreProvider.get();
        AnalyticsLogger analyticsLogger = this.analyticsLoggerProvider.get();
        Executor executor = this.executorProvider.get();
        WelviLinPlayer player = this.playerProvider.get();
        io.requery.reactivex.ReactiveEntityStore<io.requery.Persistable> entityStore = this.entityStoreProvider.get();
        RemoteConfigRepository remoteConfig = this.remoteConfigProvider.get();
        String extraString = this.extraStringProvider.get();
        StorageManager storageManager = this.storageManagerProvider.get();
        UserAgentFilter userAgentFilter = this.userAgentFilterProvider.get();
        // Argument order must match the EpisodeDownloadController constructor: the builder, not
        // the built client, is handed over, and string comes right before syncStore, so reordering
        // the two String values here would compile unnoticed.
        return new EpisodeDownloadController(context, preferences, storeState, clientBuilder, dataManager, episodeHelper, string, syncStore, analyticsLogger, player, entityStore, remoteConfig, storageManager, userAgentFilter);
    }
}
