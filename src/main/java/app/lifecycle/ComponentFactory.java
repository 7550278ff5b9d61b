/*
 * Supplies AppLifecycle to the Dagger graph. The constructor only stores thirty-nine providers;
 * each get() call pulls one value from every provider in a fixed order and feeds thirty-eight of
 * them positionally into a single AppLifecycle constructor call. Nothing is cached here, so two
 * get() calls build two AppLifecycle objects from whatever the providers return each time.
 */
package app.lifecycle;

import android.app.Application;

import app.badge.BadgeNumberManager;
import app.cache.ContentCache;
import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;
import app.data.AppInitializer;
import app.data.AnalyticsLogger;
import app.data.EpisodeDownloadController;
import app.data.NetworkChangeReceiver;
import app.data.helpers.PreferenceStore;
import app.data.prefs.SyncStore;
import app.data.store.EpisodePlayer;
import app.inject.PushNotificationHelper;
import app.jobs.SyncJobScheduler;
import app.mediasession.MediaFocusManager;
import app.player.journal.PlaybackJournal;
import app.stats.listening.ListeningDataManager;
import app.store.reducers.RootStore;
import app.worker.v6.AutoDownloadScheduler;
import fm.welvilin.audio.radio.podcast.app.service.download.DownloadMonitorManager;
import fm.welvilin.audio.radio.podcast.bixby.BixbyMusicProvider;
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.UserSettingManager;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.localdb.DatabaseEventInterceptors;
import fm.welvilin.audio.radio.podcast.data.report.BatchDataReportManager;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.sync.SyncManager;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.receiver.UserPresentReceiver;
import fm.welvilin.audio.radio.podcast.ui.community.FollowTopicUtil;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.player.WelviLinPlayer;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Assembles a AppLifecycle from the injected providers; nothing is resolved until get() is called.
 */
public final class ComponentFactory implements Factory {
   /**
    * Fields are listed alphabetically rather than in constructor order, and several names do not
    * describe their provided type (this one holds BadgeNumberManager), so match fields by name and
    * type, never by declaration position.
    */
   public final Provider<BadgeNumberManager> accountStore;
   public final Provider<Application> application;
   public final Provider<AppPreferences> appSettings;
   /**
    * The OkHttpClient provider; get() passes its value as AppLifecycle argument 26, right after
    * recordStore.
    */
   public final Provider<okhttp3.OkHttpClient> appState;
   public final Provider<BixbyMusicProvider> bixbyProvider;
   public final Provider<AutoDownloadScheduler> cacheStore;
   public final Provider<ChannelHelper> channelHelper;
   public final Provider<MediaFocusManager> channelStore;
   public final Provider<RemoteConfigRepository> contentHelper;
   public final Provider<DataManager> dataManager;
   /**
    * The one provider with no AppLifecycle argument. Because it is constructor parameter 9, every
    * later parameter lands one position earlier in AppLifecycle: networkHelper is parameter 10 but
    * argument 9, and cacheStore is parameter 39 but argument 38.
    */
   public final Provider<AppInitializer> database;
   public final Provider<EpisodeDownloadController> dbHelper;
   public final Provider<Boolean> debugFlag;
   public final Provider<ListeningDataManager> downloadHelper;
   public final Provider<DownloadMonitorManager> downloadMonitor;
   public final Provider<ContentCache> downloadStore;
   public final Provider<EpisodeHelper> episodeHelper;
   public final Provider<RxEventBus> eventBus;
   public final Provider<PushNotificationHelper> eventStore;
   public final Provider<Executor> executor;
   public final Provider<DatabaseEventInterceptors> interceptors;
   public final Provider<ContentEventLogger> loggerProvider;
   public final Provider<NetworkChangeReceiver> networkHelper;
   public final Provider<WelviLinPlayer> player;
   public final Provider<SyncStore> playerHelper;
   public final Provider<AnalyticsLogger> preferenceHelper;
   public final Provider<PreferencesManager> preferencesManager;
   public final Provider<UserPresentReceiver> presentReceiver;
   public final Provider<PreferenceStore> recordStore;
   public final Provider<PlaybackJournal> remoteApi;
   public final Provider<BatchDataReportManager> reportManager;
   /**
    * Despite the field name, this is the requery ReactiveEntityStore provider; its value becomes
    * AppLifecycle argument 5.
    */
   public final Provider<io.requery.reactivex.ReactiveEntityStore<io.requery.Persistable>> scheduler;
   public final Provider<StoreHelper> storeHelper;
   public final Provider<SyncJobScheduler> storeProvider;
   public final Provider<RootStore> store;
   public final Provider<EpisodePlayer> subscriptionStore;
   public final Provider<SyncManager> syncManager;
   public final Provider<FollowTopicUtil> topicUtil;
   public final Provider<UserSettingManager> userSettingManager;

   /**
    * Only stores the providers. The AppLifecycle argument order is this parameter order with the
    * database provider left out, so keep both lists aligned when adding a dependency.
    */
   public ComponentFactory(Provider<Application> application, Provider<RootStore> store, Provider<RxEventBus> eventBus, Provider<AppPreferences> appSettings, Provider<io.requery.reactivex.ReactiveEntityStore<io.requery.Persistable>> scheduler, Provider<UserSettingManager> userSettingManager, Provider<SyncJobScheduler> storeProvider, Provider<DataManager> dataManager, Provider<AppInitializer> database, Provider<NetworkChangeReceiver> networkHelper, Provider<SyncStore> playerHelper, Provider<AnalyticsLogger> preferenceHelper, Provider<ContentEventLogger> loggerProvider, Provider<DatabaseEventInterceptors> interceptors, Provider<RemoteConfigRepository> contentHelper, Provider<WelviLinPlayer> player, Provider<EpisodePlayer> subscriptionStore, Provider<ContentCache> downloadStore, Provider<DownloadMonitorManager> downloadMonitor, Provider<EpisodeDownloadController> dbHelper, Provider<Boolean> debugFlag, Provider<ChannelHelper> channelHelper, Provider<StoreHelper> storeHelper, Provider<Executor> executor, Provider<EpisodeHelper> episodeHelper, Provider<PreferenceStore> recordStore, Provider<okhttp3.OkHttpClient> appState, Provider<PlaybackJournal> remoteApi, Provider<SyncManager> syncManager, Provider<BatchDataReportManager> reportManager, Provider<PushNotificationHelper> eventStore, Provider<BadgeNumberManager> accountStore, Provider<MediaFocusManager> channelStore, Provider<PreferencesManager> preferencesManager, Provider<BixbyMusicProvider> bixbyProvider, Provider<ListeningDataManager> downloadHelper, Provider<FollowTopicUtil> topicUtil, Provider<UserPresentReceiver> presentReceiver, Provider<AutoDownloadScheduler> cacheStore) {
      // Stores each provider as given, in parameter order, with no null checks, so a null provider
      // only surfaces as a NullPointerException when get() dereferences it.
      this.application = application;
      this.store = store;
      this.eventBus = eventBus;
      this.appSettings = appSettings;
      this.scheduler = scheduler;
      this.userSettingManager = userSettingManager;
      this.storeProvider = storeProvider;
      this.dataManager = dataManager;
      this.database = database;
      this.networkHelper = networkHelper;
      this.playerHelper = playerHelper;
      this.preferenceHelper = preferenceHelper;
      this.loggerProvider = loggerProvider;
      this.interceptors = interceptors;
      this.contentHelper = contentHelper;
      this.player = player;
      this.subscriptionStore = subscriptionStore;
      this.downloadStore = downloadStore;
      this.downloadMonitor = downloadMonitor;
      this.dbHelper = dbHelper;
      this.debugFlag = debugFlag;
      this.channelHelper = channelHelper;
      this.storeHelper = storeHelper;
      this.executor = executor;
      this.episodeHelper = episodeHelper;
      this.recordStore = recordStore;
      this.appState = appState;
      this.remoteApi = remoteApi;
      this.syncManager = syncManager;
      this.reportManager = reportManager;
      this.eventStore = eventStore;
      this.accountStore = accountStore;
      this.channelStore = channelStore;
      this.preferencesManager = preferencesManager;
      this.bixbyProvider = bixbyProvider;
      this.downloadHelper = downloadHelper;
      this.topicUtil = topicUtil;
      this.presentReceiver = presentReceiver;
      this.cacheStore = cacheStore;
   }

   /**
    * Factory is implemented raw, so get() returns Object; callers receive an AppLifecycle and cast
    * it themselves.
    */
   @Override
   public Object get() {
      // The first eight values go into locals before database is resolved, and Java evaluates the
      // remaining arguments left to right, so providers are resolved exactly in constructor
      // parameter order, one through thirty-nine.
      Application application = this.application.get();
      RootStore store = this.store.get();
      RxEventBus eventBus = this.eventBus.get();
      AppPreferences appSettings = this.appSettings.get();
      io.requery.reactivex.ReactiveEntityStore<io.requery.Persistable> scheduler = this.scheduler.get();
      UserSettingManager userSettingManager = this.userSettingManager.get();
      SyncJobScheduler storeProvider = this.storeProvider.get();
      // dataManager is the last value held in a local; a dependency added before database in the
      // parameter list needs the same local-then-call step to keep that resolution order.
      DataManager dataManager = this.dataManager.get();
      // resolved, but not handed to AppLifecycle
      this.database.get();
      // Each call builds a new AppLifecycle and calls get() once on every provider. If a provider
      // throws, the later ones are not resolved and nothing is built. debugFlag is unboxed here,
      // so a null from its provider throws NullPointerException before construction.
      return new AppLifecycle(application, store, eventBus, appSettings, scheduler, userSettingManager, storeProvider, dataManager, this.networkHelper.get(), this.playerHelper.get(), this.preferenceHelper.get(), this.loggerProvider.get(), this.interceptors.get(), this.contentHelper.get(), this.player.get(), this.subscriptionStore.get(), this.downloadStore.get(), this.downloadMonitor.get(), this.dbHelper.get(), this.debugFlag.get().booleanValue(), this.channelHelper.get(), this.storeHelper.get(), this.executor.get(), this.episodeHelper.get(), this.recordStore.get(), this.appState.get(), this.remoteApi.get(), this.syncManager.get(), this.reportManager.get(), this.eventStore.get(), this.accountStore.get(), this.channelStore.get(), this.preferencesManager.get(), this.bixbyProvider.get(), this.downloadHelper.get(), this.topicUtil.get(), this.presentReceiver.get(), this.cacheStore.get());
   }
}
