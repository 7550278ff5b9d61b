/*
 * Declares the public surface of the application-wide dependency graph. Its getter methods hand
 * out shared objects such as the data manager, preferences, sync, live and analytics helpers, the
 * requery entity store, Gson and an OkHttpClient. The inject methods take objects built outside
 * the graph, such as services, receivers, workers and jobs, and fill their injectable fields, so
 * each must be called before those fields are read. The @Singleton scope ties singleton-scoped
 * bindings to one instance of this component. The default methods re-expose existing getters under
 * other names without adding bindings, so each returns whatever its matching getter returns.
 */
package app.di.component;

import android.content.Context;

import com.google.gson.Gson;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.app.service.download.DownloadMonitorManager;
import fm.welvilin.audio.radio.podcast.app.service.download.DownloadMonitorService;
import fm.welvilin.audio.radio.podcast.bixby.BixbyMusicProvider;
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.push.EverestFirebaseMessagingService;
import fm.welvilin.audio.radio.podcast.data.push.FixedPushService;
import fm.welvilin.audio.radio.podcast.data.report.BatchDataReportManager;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.sync.SyncManager;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.data.worker.active.ServiceActiveWorker;
import fm.welvilin.audio.radio.podcast.data.worker.channel.RefreshAllChannelNewEidsWorker;
import fm.welvilin.audio.radio.podcast.data.worker.channel.RefreshChannelNewEidsWorker;
import fm.welvilin.audio.radio.podcast.data.worker.download.AutoDownloadWorker;
import fm.welvilin.audio.radio.podcast.data.worker.sync.SyncWorker;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailUtils;
import fm.welvilin.audio.radio.podcast.ui.personal.tracklist.TracklistActionProvider;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audio.radio.podcast.waze.WazeWakeUpReceiver;
import fm.welvilin.live.core.LiveService;
import fm.welvilin.live.data.LiveDataManager;
import fm.welvilin.live.mgr.LiveManager;
import fm.welvilin.live.ui.LiveEnv;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;
import fm.welvilin.player.WelviLinPlayerProvider;
import fm.welvilin.player.WelviLinPlayerProxyService;
import fm.welvilin.player.service.WelviLinMediaService;
import fm.welvilin.player.widget.MediaWidgetProvider;

import java.util.concurrent.Executor;

import javax.inject.Named;
import javax.inject.Singleton;

import app.data.helpers.PreferenceStore;
import app.rater.AppRater;
import app.core.ui.AppPreferences;
import app.data.wallet.ThemeManager;
import app.data.AnalyticsLogger;
import app.data.AppInitializer;
import app.data.EpisodeDownloadController;
import app.data.StringBoundPresenter;
import app.cache.ContentCache;
import ads.event.AdCacheManager;
import app.config.remote.RemoteConfigRepository;
import k.a.a.a.a.d.ip.IpServiceManager;
import app.jobs.AutoDownloadJob;
import app.jobs.RefreshChannelJob;
import app.jobs.ServiceActiveJob;
import app.jobs.SyncJob;
import app.jobs.SyncJobScheduler;
import app.stats.listening.ListeningDataManager;
import app.data.monitor.Monitor;
import app.data.push.PushClient;
import app.data.store.EpisodePlayer;
import app.store.reducers.MediaFocusSource;
import app.store.reducers.StateObservables;
import app.store.reducers.RootStore;
import app.data.sync.SyncAnalyzer;
import app.mediasession.MediaSessionConnection;
import app.inject.PushNotificationHelper;
import app.deeplink.DeepLinkRouter;

import app.core.events.EventLogger;
import app.data.prefs.SyncStore;
import k.a.a.a.a.waze.WazeAudioConnection;
import app.locker.player.LockerPlayerLauncher;

import io.requery.Persistable;

import okhttp3.OkHttpClient;

@Singleton
public interface AppComponent {

    /**
     * Also reached through the default methods baseDependency and dataManager, which both return
     * this getter's result, so all three names give the same object.
     */
    DataManager getDataManager();

    Context getContext();

    PreferencesManager getPrefs();

    SyncManager getSyncManager();

    /**
     * Returns a ContentEventLogger, which contentEventLogger below also exposes; it is a different
     * type from the EventLogger that getAnalytics returns.
     */
    ContentEventLogger getEventLogger();

    SyncJobScheduler getSyncJobScheduler();
    /**
     * The provider arrives already constructed, so this call only sets its injectable fields.
     */
    void inject(BixbyMusicProvider provider);

    StateObservables getStateObservables();
    /**
     * getAppPreferences and getPreferencesHelper ask for the same unqualified AppPreferences type,
     * so both resolve to one binding; preferences below delegates to the first.
     */
    AppPreferences getAppPreferences();
    AppPreferences getPreferencesHelper();
    @Named
    boolean isDebug();
    @Named
    String getApiKey();

    LockerPlayerLauncher getLockerPlayerLauncher();
    IpServiceManager getIpServiceManager();

    PreferenceStore getPreferenceStore();
    SyncAnalyzer getSyncAnalyzer();
    RxEventBus getEventBus();
    MediaFocusSource getMediaFocusSource();
    StoreHelper getStoreHelper();
    RemoteConfigRepository getRemoteConfigRepository();

    Monitor getMonitor();
    WazeAudioConnection getWazeAudioConnection();
    @Named OkHttpClient getScheduler();
    DeepLinkRouter getDeepLinkRouter();
    PushClient getPushClient();
    Executor getExecutor();
    StringBoundPresenter getStringBoundPresenter();
    /**
     * The requery reactive store over Persistable entities, the interface Setting implements, so
     * Setting rows can be queried and saved through it.
     */
    io.requery.reactivex.ReactiveEntityStore<Persistable> getStore();
    LiveDataManager getLiveData();
    ChannelHelper getChannelHelper();
    AppInitializer getAppInitializer();
    ListeningDataManager getListeningDataManager();
    EpisodeHelper getEpisodeHelper();
    BatchDataReportManager getBatchDataReportManager();
    LiveManager getLiveManager();
    /**
     * The component's Gson instance; the default gson returns this same object.
     */
    Gson getLikeContent();
    EpisodeDownloadController getEpisodeDownloadController();
    EpisodeDetailUtils getEpisodeDetailUtils();
    MeditationManager getMeditationManager();
    WelviLinPlayer getWelviLinPlayer();
    LiveEnv getLiveEnv();
    ContentCache getContentCache();
    AdCacheManager getAdCacheManager();
    /**
     * Declared as RootStore; the default storeState narrows it to StoreState with a cast.
     */
    RootStore getStoreState();
    ThemeManager getThemeManager();

    DownloadMonitorManager getDownloadMonitorManager();
    MediaSessionConnection getMediaSessionConnection();
    EpisodePlayer getEpisodePlayer();
    AnalyticsLogger getAnalyticsLogger();
    SyncStore getSyncStore();

    /**
     * Each inject method fills the injectable fields of an object built outside the graph; it must
     * be called on that object before those fields are read, and it affects only the instance
     * passed in.
     */
    void inject(DownloadMonitorService downloadMonitorService);

    void inject(TracklistActionProvider trackitemActionProvider);
    void inject(WazeWakeUpReceiver wakeUpReceiver);
    void inject(WelviLinPlayerProvider trackitemActionProvider);
    void inject(WelviLinPlayerProxyService welviLinPlayerProxyService);
    void inject(WelviLinMediaService welviLinMediaService);
    void inject(MediaWidgetProvider mediaWidgetProvider);

    /**
     * The application object is injected the same way, so its injected fields stay unset until
     * this call returns.
     */
    void inject(WelviLinApplication welviLinApplication);
    PushNotificationHelper getPushNotificationHelper();

    AppRater getAppRater();

    EventLogger getAnalytics();

    void inject(EverestFirebaseMessagingService everestFirebaseMessagingService);

    void inject(FixedPushService fixedPushService);

    /**
     * Workers and jobs are handed in one instance at a time; every new instance needs its own
     * inject call before it uses its injected fields.
     */
    void inject(ServiceActiveWorker serviceActiveWorker);
    void inject(RefreshAllChannelNewEidsWorker refreshAllChannelNewEidsWorker);
    void inject(RefreshChannelNewEidsWorker refreshChannelNewEidsWorker);
    void inject(AutoDownloadWorker autoDownloadWorker);

    void inject(AutoDownloadJob autoDownloadJob);

    void inject(RefreshChannelJob refreshChannelJob);

    void inject(ServiceActiveJob serviceActiveJob);

    void inject(SyncJob syncJob);

    void inject(SyncWorker syncWorker);

    void inject(LiveService liveService);

    // The component's objects under the names WebViewActivity's injector calls them.
    default AnalyticsLogger analyticsLogger() { return getAnalyticsLogger(); }
    default EpisodeDownloadController episodeDownloadController() { return getEpisodeDownloadController(); }
    default ContentEventLogger contentEventLogger() { return getEventLogger(); }
    default AppPreferences preferences() { return getAppPreferences(); }
    default RemoteConfigRepository remoteConfig() { return getRemoteConfigRepository(); }
    /**
     * The object bound as RootStore must be a StoreState, since the cast throws ClassCastException
     * otherwise.
     */
    default app.store.reducers.StoreState storeState() { return (app.store.reducers.StoreState) getStoreState(); }
    default StoreHelper storeHelper() { return getStoreHelper(); }
    default WelviLinPlayer player() { return getWelviLinPlayer(); }
    /**
     * baseDependency and dataManager are two names for the same DataManager getter.
     */
    default DataManager baseDependency() { return getDataManager(); }
    default DataManager dataManager() { return getDataManager(); }
    default ThemeManager themeManager() { return getThemeManager(); }
    default EpisodeHelper episodeHelper() { return getEpisodeHelper(); }
    default ChannelHelper channelHelper() { return getChannelHelper(); }
    /**
     * Under the name mediaHelper this returns the SyncStore from getSyncStore.
     */
    default SyncStore mediaHelper() { return getSyncStore(); }
    default MediaFocusSource mediaFocusSource() { return getMediaFocusSource(); }
    default MeditationManager meditationManager() { return getMeditationManager(); }
    default RxEventBus eventBus() { return getEventBus(); }
    default DeepLinkRouter deepLinkRouter() { return getDeepLinkRouter(); }
    default Gson gson() { return getLikeContent(); }
    default ContentCache contentRepository() { return getContentCache(); }
    default OkHttpClient okHttpClient() { return getScheduler(); }
}
