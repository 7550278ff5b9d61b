/*
 * Wires the application's object graph. create registers a provider for each module-supplied type
 * on a new AppGraph and returns that graph's AppComponent proxy; any class without a binding falls
 * back to its @Inject constructor inside AppGraph. Most bindings wrap their factory in
 * DoubleCheck.provider, so the first call builds the instance and later calls reuse it; the
 * unwrapped ones reach their factory on every request. Providers reach each other either directly
 * or through graph lookups that run only when called, so the order of bind calls does not limit
 * what a factory may depend on.
 */
package app.di.component;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.gson.Gson;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import app.cache.CacheFactory;
import app.cache.ContentCache;
import app.cache.di.PrefFileNameProvider;
import app.cache.di.PrefModule;
import app.cache3.LazyValue;
import app.config.remote.RemoteConfigRepository;
import app.config.remote.RepositoryFactory;
import app.core.ui.AppPreferences;
import app.di.factory.ApiEndpointFactory;
import app.di.factory.AppContextProvider;
import app.di.factory.AppModule;
import app.di.factory.ApplicationProvider;
import app.di.factory.BaseUrlFactory;
import app.di.factory.CacheModule;
import app.di.factory.ChannelDiskCacheFactory;
import app.di.factory.DiskLruCacheProvider;
import app.di.factory.DnsProviderFactory;
import app.di.factory.FactoryModuleHolder;
import app.di.factory.HelperProvider;
import app.di.factory.LongTimeApiFactory;
import app.di.factory.MainApiFactory;
import app.di.factory.OkHttpClientProvider;
import app.di.factory.SyncApiFactory;
import app.di.factory.SyncUrlFactory;
import app.di.factory.UploadApiFactory;
import app.di.factory.UploadApiProvider;
import app.di.factory.UtilsUrlFactory;
import app.di.factory.WalletApiFactory;
import app.net.interceptor.InterceptorFactory;
import app.net.interceptor.InterceptorModule;
import app.network.di.DnsUrlFactory;
import app.network.di.GsonFactory;
import app.network.di.HttpCacheFactory;
import app.network.di.IpApiUrlFactory;
import app.network.di.IpServiceFactory;
import app.network.di.LocationApiFactory;
import app.network.di.LoggingInterceptorFactory;
import app.network.di.NetworkModule;
import app.store.reducers.StateObservables;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.data.store.DroiduxMultimediaStore;
import fm.welvilin.audio.radio.podcast.data.store.DroiduxRootStore;
import fm.welvilin.audio.radio.podcast.data.store.media.MediaFocus;
import dagger.internal.DoubleCheck;
import executors.ExecutorModule;
import executors.SingleThreadExecutorProvider;
import fm.welvilin.audio.radio.podcast.data.remote.LiveApi;
import fm.welvilin.audio.radio.podcast.data.remote.SyncApi;
import fm.welvilin.audio.radio.podcast.data.remote.UploadApi;
import fm.welvilin.audio.radio.podcast.data.remote.UtilsUploadApi;
import fm.welvilin.audio.radio.podcast.data.remote.WalletApi;
import fm.welvilin.audio.radio.podcast.data.remote.WelvilinApi;
import fm.welvilin.audio.radio.podcast.data.remote.WelvilinLongTimeApi;
import fm.welvilin.audio.radio.podcast.injection.module.EpisodeDiskCacheFactory;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.net.ip.IpService;
import fm.welvilin.net.ip.LocationApi;
import okhttp3.Cache;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Makes the application's AppComponent: the modules' bindings, each through the tree's factory
 * for it, on an AppGraph, which builds every other class through its @Inject constructor.
 * Singletons are wrapped once in DoubleCheck; nothing is built until it is asked for.
 */
public final class DaggerAppComponent {

    private DaggerAppComponent() {
    }

    public static AppComponent create(Application application) {
        AppGraph graph = new AppGraph();
        // The debuggable bit of the installed application's flags, read once here. It feeds
        // AppModule, the logging interceptor, the Boolean bindings and the journals path.
        boolean debug = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        AppModule appModule = new AppModule(application, debug);
        CacheModule netModule = new CacheModule();
        NetworkModule networkModule = new NetworkModule();
        InterceptorModule interceptorModule = new InterceptorModule();
        FactoryModuleHolder factoryModule = new FactoryModuleHolder();
        Provider<Boolean> debugFlag = () -> debug;
        // The alternative hosts (api-alt, data3, sync3) are not chosen.
        Provider<Boolean> altHost = () -> false;

        Provider<Application> app = new ApplicationProvider(appModule);
        graph.bind(Application.class, app);
        graph.bind(Context.class, new AppContextProvider(appModule));
        // Two keys, because AppGraph compares type names and boolean and java.lang.Boolean differ.
        // Qualifiers are not told apart, so any Boolean request receives this flag.
        graph.bind(boolean.class, debugFlag);
        graph.bind(Boolean.class, debugFlag);
        graph.bind(AppModule.class, () -> appModule);
        graph.bind(FactoryModuleHolder.class, () -> factoryModule);
        // One executor for the app; the content cache factory and the player receive this same
        // provider.
        Provider<Executor> executor = DoubleCheck.provider(new SingleThreadExecutorProvider(new ExecutorModule()));
        graph.bind(Executor.class, executor);

        Provider<Gson> gson = DoubleCheck.provider(new GsonFactory(networkModule));
        graph.bind(Gson.class, gson);
        // The preferences file that AppPreferences and PreferencesManager share.
        Provider<?> prefFileName = new PrefFileNameProvider(new PrefModule());
        // With no qualifiers, every String the graph resolves by type gets this file name. That is
        // why the classes that need another String are bound below with theirs passed explicitly.
        graph.bind(String.class, prefFileName);
        graph.bind(AppPreferences.class, DoubleCheck.provider(() -> new AppPreferences(app.get(), (String) prefFileName.get())));
        // These lookups run at call time, so RootStore, which is bound near the end of create, is
        // present by the time any factory calls storeState.get().
        Provider<AppPreferences> appPreferences = () -> (AppPreferences) graph.get(AppPreferences.class);
        Provider<RootStore> storeState = () -> (RootStore) graph.get(RootStore.class);
        // Not wrapped in DoubleCheck, so each graph lookup calls the factory again.
        graph.bind(RxEventBus.class, new app.di.factory.RxEventBusFactory2(appModule));
        Provider<RxEventBus> rxEventBus = () -> (RxEventBus) graph.get(RxEventBus.class);

        // The API client: cache, the header interceptors, logging and the app's DNS.
        Provider<Dns> dns = DoubleCheck.provider(new DnsProviderFactory(netModule, appPreferences));
        graph.bind(Dns.class, dns);
        Provider<Cache> httpCache = DoubleCheck.provider(new HttpCacheFactory(networkModule, app));
        graph.bind(Cache.class, httpCache);
        Provider<Interceptor> passThrough = new InterceptorFactory(interceptorModule);
        Provider<Interceptor> channelHeaders = new HelperProvider(netModule, appPreferences);
        Provider<com.ihsanbal.logging.LoggingInterceptor> logging = DoubleCheck.provider(new LoggingInterceptorFactory(networkModule, debugFlag));
        // Built once; every Retrofit API below receives this same client provider, and with it one
        // cache and one DNS.
        Provider<OkHttpClient> client = DoubleCheck.provider(new OkHttpClientProvider(netModule, app, altHost, storeState,
                appPreferences, rxEventBus, dns, httpCache, passThrough, logging, channelHeaders, passThrough));
        graph.bind(OkHttpClient.class, client);

        // These URL providers are not wrapped; each API factory calls them when that API is first
        // built.
        Provider<String> apiUrl = new ApiEndpointFactory(netModule, altHost);
        Provider<String> dataUrl = new BaseUrlFactory(netModule, altHost);
        graph.bind(WelvilinApi.class, DoubleCheck.provider(new MainApiFactory(netModule, gson, client, apiUrl)));
        graph.bind(WelvilinLongTimeApi.class, DoubleCheck.provider(new LongTimeApiFactory(netModule, gson, client, apiUrl)));
        graph.bind(WalletApi.class, DoubleCheck.provider(new WalletApiFactory(netModule, gson, client, apiUrl)));
        // LiveApi has no factory of its own. On first use it builds a Retrofit on the API URL with
        // the shared client, a Gson converter and an RxJava 2 call adapter, and only the created
        // service is kept.
        graph.bind(LiveApi.class, DoubleCheck.provider(() -> new retrofit2.Retrofit.Builder().baseUrl(apiUrl.get()).client(client.get())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson.get()))
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create()).build().create(LiveApi.class)));
        // UploadApi uses the data URL rather than the API URL; SyncApi and UtilsUploadApi each get
        // their own URL factory.
        graph.bind(UploadApi.class, DoubleCheck.provider(new UploadApiFactory(netModule, gson, client, dataUrl)));
        graph.bind(SyncApi.class, DoubleCheck.provider(new SyncApiFactory(netModule, gson, client, new SyncUrlFactory(netModule, altHost))));
        graph.bind(UtilsUploadApi.class, DoubleCheck.provider(new UploadApiProvider(netModule, gson, client, new UtilsUrlFactory(netModule, altHost))));
        graph.bind(IpService.class, DoubleCheck.provider(new IpServiceFactory(networkModule, gson, client, new DnsUrlFactory(networkModule))));
        graph.bind(LocationApi.class, DoubleCheck.provider(new LocationApiFactory(networkModule, gson, client, new IpApiUrlFactory(networkModule))));

        // The content caches on disk, and the data store that keeps its state in them.
        Provider<ContentCache> contentCache = DoubleCheck.provider(new CacheFactory(DoubleCheck.provider(new DiskLruCacheProvider(netModule, app)),
                DoubleCheck.provider(() -> LazyValue.of(new EpisodeDiskCacheFactory(netModule, app.get()))),
                DoubleCheck.provider(new ChannelDiskCacheFactory(netModule, app)), gson, executor));
        graph.bind(ContentCache.class, contentCache);
        // The data store is given the same ContentCache instance the graph serves under
        // ContentCache.
        graph.bind(StateObservables.class, DoubleCheck.provider(() -> appModule.provideDataStore(contentCache.get())));

        // The local database (requery) and the logger of its migrations.
        Provider<?> dbLogger = new app.di.factory.EventLoggerFactory(appModule, () -> (app.data.AnalyticsLogger) graph.get(app.data.AnalyticsLogger.class));
        graph.bind(app.sync.entity.Logger2.class, dbLogger);
        Provider<io.requery.reactivex.ReactiveEntityStore<io.requery.Persistable>> dbStore = DoubleCheck.provider(
                new app.di.factory.DbStoreFactory(appModule, app, () -> (app.sync.entity.Logger2) dbLogger.get()));
        // Keyed by the full generic name, so only a request for ReactiveEntityStore<Persistable>
        // matches; a raw ReactiveEntityStore request would not find this binding.
        graph.bind(new com.google.gson.reflect.TypeToken<io.requery.reactivex.ReactiveEntityStore<io.requery.Persistable>>() {}.getType(), dbStore);
        // The app's SyncStore: one local database for the whole app.
        graph.bind(app.data.prefs.SyncStore.class, DoubleCheck.provider(new app.di.factory.LocalDatabaseFactory(appModule,
                () -> (fm.welvilin.audio.radio.podcast.data.localdb.impl.WelvilinLocalDatabaseImpl) new app.db.factory.WelvilinLocalDatabaseFactory(dbStore,
                        graph.provider(RootStore.class), graph.provider(RxEventBus.class), graph.provider(app.jobs.SyncJobScheduler.class),
                        graph.provider(fm.welvilin.audio.radio.podcast.data.local.PreferencesManager.class), graph.provider(fm.welvilin.audio.radio.podcast.data.DataManager.class),
                        graph.provider(ContentCache.class), graph.provider(RemoteConfigRepository.class), graph.provider(app.badge.BadgeNumberManager.class)).get())));

        // The job scheduler and the app's jobs.
        graph.bind(com.evernote.android.job.JobManager.class, DoubleCheck.provider(() -> {
            // The manager gets the app's job creator before it is handed out, and since it is
            // built once, every caller sees it with that creator.
            com.evernote.android.job.JobManager jobs = com.evernote.android.job.JobManager.create(app.get());
            jobs.addJobCreator(new app.jobs.AppJobCreator());
            return jobs;
        }));
        // Left unwrapped, so every request reaches the builder factory again.
        graph.bind(OkHttpClient.Builder.class, new app.di.factory.HttpClientBuilderFactory(networkModule, logging, channelHeaders, passThrough, passThrough, passThrough, passThrough));

        // The player, with its journals under the cache directory.
        // The player holds a connection configurer; nothing calls it, so connections stay as they are.
        graph.bind(app.playback.player.ConnectionConfigurer.class, () -> (app.playback.player.ConnectionConfigurer) connection -> { });
        // Recomputed on each call from the application and the debug flag; the sync, upload and
        // live journals are this path plus a subfolder.
        Provider<String> journalsPath = () -> appModule.provideJournalsPath(app.get(), debug);
        // StoreHelper, StorageManager, UserAgentFilter and WakelockManager arrive as deferred
        // graph providers, which is why StoreHelper can be bound on the next line.
        graph.bind(fm.welvilin.player.WelviLinPlayer.class, DoubleCheck.provider(new app.di.factory.PlayerFactory(netModule, app, client,
                graph.provider(fm.welvilin.audio.radio.podcast.data.store.StoreHelper.class), executor, graph.provider(app.playback.player.ConnectionConfigurer.class),
                journalsPath, graph.provider(app.storage.StorageManager.class), graph.provider(app.UserAgentFilter.class),
                graph.provider(fm.welvilin.audio.radio.podcast.util.wakelock.WakelockManager.class))));
        graph.bind(fm.welvilin.audio.radio.podcast.data.store.StoreHelper.class, DoubleCheck.provider(new app.store.reducers.StoreHelperFactory(storeState,
                graph.provider(app.data.prefs.SyncStore.class), graph.provider(app.data.helpers.PreferenceStore.class), rxEventBus)));
        Provider<?> userAgent = new app.di.factory.UserAgentFactory2(netModule, app);
        // The filter's String comes from its own provider, because a plain String request to the
        // graph would return the preferences file name.
        graph.bind(app.UserAgentFilter.class, DoubleCheck.provider(new app.di.factory.UserAgentFilterFactory(netModule, () -> (String) userAgent.get())));
        // The classes whose constructors take a String besides the preferences file: the sync journal's
        // path (the journals folder's sync/), the live engine's and upload helper's journals and the downloads' user agent.
        graph.bind(fm.welvilin.audio.radio.podcast.data.sync.SyncManager.class, DoubleCheck.provider(new app.sync.SyncManagerFactory(
                graph.provider(Context.class), storeState, graph.provider(fm.welvilin.audio.radio.podcast.data.store.StoreHelper.class),
                graph.provider(SyncApi.class), rxEventBus, graph.provider(app.data.prefs.SyncStore.class),
                graph.provider(fm.welvilin.audio.radio.podcast.data.ContentEventLogger.class),
                graph.provider(fm.welvilin.audio.radio.podcast.data.local.PreferencesManager.class),
                graph.provider(fm.welvilin.audio.radio.podcast.util.wakelock.WakelockManager.class),
                () -> (String) new app.di.factory.JournalsDirFactory(appModule, journalsPath).get())));
        // The live upload helper (the replay edit screen): its journal under the journals folder's upload/.
        graph.bind(fm.welvilin.live.ui.utils.upload.UploadUtils.class, () -> new fm.welvilin.live.ui.utils.upload.UploadUtils(
                (fm.welvilin.live.data.LiveDataManager) graph.get(fm.welvilin.live.data.LiveDataManager.class),
                (fm.welvilin.audio.radio.podcast.data.DataManager) graph.get(fm.welvilin.audio.radio.podcast.data.DataManager.class),
                (fm.welvilin.audio.radio.podcast.data.local.PreferencesManager) graph.get(fm.welvilin.audio.radio.podcast.data.local.PreferencesManager.class),
                (app.live.upload.segment.UploadConfig) graph.get(app.live.upload.segment.UploadConfig.class),
                (RemoteConfigRepository) graph.get(RemoteConfigRepository.class), journalsPath.get() + "/upload"));
        // The live engine: its journal under the journals folder's live/.
        graph.bind(fm.welvilin.live.core.LiveEngineWrapper.class, DoubleCheck.provider(() -> new fm.welvilin.live.core.LiveEngineWrapper(
                (Context) graph.get(Context.class), dbStore.get(), (app.store.reducers.RootStore) graph.get(app.store.reducers.RootStore.class),
                (fm.welvilin.live.data.LiveDataManager) graph.get(fm.welvilin.live.data.LiveDataManager.class),
                (RemoteConfigRepository) graph.get(RemoteConfigRepository.class),
                (fm.welvilin.audio.radio.podcast.data.local.PreferencesManager) graph.get(fm.welvilin.audio.radio.podcast.data.local.PreferencesManager.class),
                (fm.welvilin.audio.radio.podcast.util.wakelock.WakelockManager) graph.get(fm.welvilin.audio.radio.podcast.util.wakelock.WakelockManager.class),
                journalsPath.get() + "/live")));
        // The download controller receives both the shared client and a builder provider, plus the
        // user agent as its own String provider.
        graph.bind(app.data.EpisodeDownloadController.class, DoubleCheck.provider(new app.data.EpisodeActionHandlerFactory(
                graph.provider(Context.class), appPreferences, storeState, client, graph.provider(OkHttpClient.Builder.class),
                graph.provider(fm.welvilin.audio.radio.podcast.data.DataManager.class), graph.provider(fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper.class),
                () -> (String) userAgent.get(), graph.provider(app.data.prefs.SyncStore.class), graph.provider(app.data.AnalyticsLogger.class),
                executor, graph.provider(fm.welvilin.player.WelviLinPlayer.class), dbStore, graph.provider(RemoteConfigRepository.class),
                journalsPath, graph.provider(app.storage.StorageManager.class), graph.provider(app.UserAgentFilter.class))));
        // The log export (AboutActivity): the journals folder, whose folders it zips.
        graph.bind(app.data.StringBoundPresenter.class, new app.data.StringBoundPresenterFactory(journalsPath));
        // Each request reads the journal from the one player instance the graph keeps.
        graph.bind(app.player.journal.PlaybackJournal.class, () -> ((fm.welvilin.player.WelviLinPlayer) graph.get(fm.welvilin.player.WelviLinPlayer.class)).getPlaybackJournal());
        // The media focus store: the player starts in the default mode.
        graph.bind(app.store.reducers.MediaFocusSource.class, DoubleCheck.provider(() -> {
            // Both focus modes start as Default, and the reducer is set on the builder before the
            // store is built from it.
            DroiduxMultimediaStore.DroiduxMultimediaStoreBuilder builder = new DroiduxMultimediaStore.DroiduxMultimediaStoreBuilder();
            builder.mediaFocus = new MediaFocus(MediaFocus.Mode.Default, MediaFocus.Mode.Default);
            builder.mediaFocusReducer = new app.store.media.MediaFocusReducer();
            return new DroiduxMultimediaStore(builder);
        }));
        // channels, downloads: the screens' stores and reducer helpers (the activity module, AppComponentImpl)
        app.di.factory.FactoryModuleHolder screens = new app.di.factory.FactoryModuleHolder();
        // Deferred graph providers: ChannelHelper and EpisodeHelper have no binding in create, so
        // the graph builds them through their @Inject constructors.
        Provider<fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper> channelHelper = graph.provider(fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper.class);
        Provider<fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper> episodeHelper = graph.provider(fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper.class);
        // Each store is a single instance, and the factory bound beside it receives that same
        // provider, so both see one store.
        Provider<app.store.reducers.AppStore> appStore = DoubleCheck.provider(new app.di.factory.ChannelStoreFactory(screens));
        graph.bind(app.store.reducers.AppStore.class, appStore);
        graph.bind(app.store.reducers.ReducerFactory.class, DoubleCheck.provider(new app.di.factory.ChannelEpisodeCoordinatorFactory(screens, appStore, channelHelper, episodeHelper)));
        // EpisodeListStoreProvider builds the LoadedStateStore (DroiduxEpisodeListStore), EpisodeStoreFactory the EpisodeListStore
        Provider<app.store.reducers.LoadedStateStore> loadedState = DoubleCheck.provider(new app.di.factory.EpisodeListStoreProvider(screens));
        graph.bind(app.store.reducers.LoadedStateStore.class, loadedState);
        graph.bind(app.store.reducers.ReducerProvider.class, DoubleCheck.provider(new app.di.factory.StoreHelperProvider(screens, loadedState, channelHelper, episodeHelper)));
        Provider<app.store.reducers.EpisodeListStore> episodeListStore = DoubleCheck.provider(new app.di.factory.EpisodeStoreFactory(screens));
        graph.bind(app.store.reducers.EpisodeListStore.class, episodeListStore);
        graph.bind(app.store.reducers.ReducerDependencies.class, DoubleCheck.provider(new app.di.factory.StoreHelperFactory(screens, episodeListStore, channelHelper, episodeHelper)));
        // The episode-list options, one per app (a screen and its fragment share it), holding a first (empty) change: the screens read its value at once
        graph.bind(new com.google.gson.reflect.TypeToken<io.reactivex.subjects.BehaviorSubject<app.util2.ValueChange<app.model.state.EpisodeListOptions>>>() {}.getType(), DoubleCheck.provider(() -> {
            // The cast goes through the raw BehaviorSubject type. The onNext runs inside the
            // DoubleCheck, so the empty change is pushed only once, before anyone receives the
            // subject.
            io.reactivex.subjects.BehaviorSubject<app.util2.ValueChange<app.model.state.EpisodeListOptions>> options = (io.reactivex.subjects.BehaviorSubject) new app.di.factory.OfflineSubjectFactory(screens).get();
            options.onNext(new app.util2.ValueChange<>());
            return options;
        }));
        // One DoubleCheck shared by two keys: Map<String, Long> and Map<String, ? extends Long>
        // have different type names, and both resolve to this same subject.
        Provider<Object> timestamps = DoubleCheck.provider(new app.di.factory.HashMapSubjectFactory(screens));
        graph.bind(new com.google.gson.reflect.TypeToken<io.reactivex.subjects.BehaviorSubject<Map<String, Long>>>() {}.getType(), timestamps);
        // the same under the Kotlin screens' name of the type
        graph.bind(new com.google.gson.reflect.TypeToken<io.reactivex.subjects.BehaviorSubject<Map<String, ? extends Long>>>() {}.getType(), timestamps);
        // The sort subject's factory receives PreferencesManager as a deferred graph provider.
        graph.bind(new com.google.gson.reflect.TypeToken<io.reactivex.subjects.BehaviorSubject<app.model.state.SubscribedChannelsOptions>>() {}.getType(),
                DoubleCheck.provider(new app.di.factory.SortTypeSubjectFactory(screens, graph.provider(fm.welvilin.audio.radio.podcast.data.local.PreferencesManager.class))));
        // The repository gets its defaults once, on its first request, because the DoubleCheck
        // keeps the started instance.
        graph.bind(RemoteConfigRepository.class, DoubleCheck.provider(() -> startRemoteConfig((RemoteConfigRepository) RepositoryFactory.INSTANCE.get())));
        // The root store: every slice's first state and key on DroiduxRootStore's builder.
        graph.bind(RootStore.class, DoubleCheck.provider(() -> DroiduxRootStore.create(appPreferences.get(),
                (RemoteConfigRepository) graph.get(RemoteConfigRepository.class), contentCache.get())));
        // The same root store under the type the screens' @Inject fields name (EpisodeUpdateActivity).
        graph.bind(app.store.reducers.StoreState.class, () -> graph.get(RootStore.class));
        // Nothing has been built yet; each object is made on its first request through this proxy.
        return graph.component;
    }

    /**
     * Remote config with the app's defaults (the values the code names where an unset key would
     * stop a job), made active and published to the repository's observers.
     */
    static RemoteConfigRepository startRemoteConfig(RemoteConfigRepository repository) {
        // Every default is a Long literal; keys absent from this map get no default here.
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("max_channel_sub_limit", 200L);
        defaults.put("max_channel_sub_limit_premium", 1000L);
        defaults.put("aa_item_list_size", 20L);
        defaults.put("search_ch_limit", 2L);
        // Assigned first, since the next line calls setDefaults on this field.
        repository.remoteConfig = FirebaseRemoteConfig.getInstance();
        repository.remoteConfig.setDefaults(defaults);
        repository.onFetchComplete(null);
        return repository;
    }
}
