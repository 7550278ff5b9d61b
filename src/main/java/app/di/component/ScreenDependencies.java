/*
 * Exposes one AppComponent's objects to screen injectors under the many getter names those
 * injectors call, so one screen can ask for the download controller as downloadController and
 * another as getDownloadController. Apart from viewHelper, which builds a fresh ViewHelper, every
 * getter calls the component on each use and keeps nothing itself. globalStore also wraps the
 * store in a new GlobalStore on each call, and storeState and getStoreState cast the component's
 * store to StoreState. Aliases that read different component getters, such as preferences and
 * preferencesHelper, are not bound by this class to return the same object.
 */
package app.di.component;

import app.config.remote.RemoteConfigRepository;
import app.core.events.EventLogger;
import app.core.ui.AppPreferences;
import app.data.AnalyticsLogger;
import app.data.EpisodeDownloadController;
import app.data.prefs.SyncStore;
import app.data.wallet.ThemeManager;
import app.store.reducers.MediaFocusSource;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

/**
 * The application component as a screen's hand-written injector reads it (TracklistActivity's:
 * {@code impl.parent.appComponent.player()}...): the AppComponent's objects under those getter names.
 */
public final class ScreenDependencies {
    /**
     * Kept for the object's whole life and read by every getter except viewHelper; it is public,
     * so an injector can also reach the component directly, as baseDependency does.
     */
    public final AppComponent component;

    /**
     * The component is not checked here, so a null one only shows up as a NullPointerException
     * when a forwarding getter is first called.
     */
    public ScreenDependencies(AppComponent component) {
        this.component = component;
    }

    public AnalyticsLogger analyticsLogger() { return component.getAnalyticsLogger(); }
    /**
     * Returns the analytics field of the AnalyticsLogger, read at call time, not the
     * AnalyticsLogger itself.
     */
    public EventLogger eventLogger() { return component.getAnalyticsLogger().analytics; }
    public EpisodeDownloadController episodeDownloadController() { return component.getEpisodeDownloadController(); }
    public ContentEventLogger contentEventLogger() { return component.getEventLogger(); }
    public AppPreferences preferences() { return component.getAppPreferences(); }
    public SyncStore syncStore() { return component.getSyncStore(); }
    /**
     * Typed as RootStore with no cast, so it works for whatever RootStore the component holds,
     * unlike storeState below.
     */
    public RootStore rootStore() { return component.getStoreState(); }
    public StoreHelper storeHelper() { return component.getStoreHelper(); }
    public WelviLinPlayer player() { return component.getWelviLinPlayer(); }
    public DataManager dataManager() { return component.getDataManager(); }
    public ThemeManager themeManager() { return component.getThemeManager(); }
    public EpisodeHelper episodeHelper() { return component.getEpisodeHelper(); }
    public ChannelHelper channelHelper() { return component.getChannelHelper(); }
    public RemoteConfigRepository remoteConfigRepository() { return component.getRemoteConfigRepository(); }
    public MediaFocusSource mediaFocusSource() { return component.getMediaFocusSource(); }
    public MeditationManager meditationManager() { return component.getMeditationManager(); }
    public RxEventBus eventBus() { return component.getEventBus(); }

    // The same objects under the getter names ChannelSettingActivity's injector reads
    // (component.this$0.appComponent.welviLinEventLogger()...).
    public AnalyticsLogger welviLinEventLogger() { return component.getAnalyticsLogger(); }
    public AppPreferences appPreferences() { return component.getAppPreferences(); }
    /**
     * Requires the component's store to be a StoreState; otherwise this call, and getStoreState,
     * which goes through it, throws ClassCastException.
     */
    public app.store.reducers.StoreState storeState() { return (app.store.reducers.StoreState) component.getStoreState(); }
    public WelviLinPlayer welviLinPlayer() { return component.getWelviLinPlayer(); }
    /**
     * database, mediaHelper, getDatabase, getSyncStore and getAppDatabase all read
     * component.getSyncStore(), handing out the SyncStore under five names.
     */
    public SyncStore database() { return component.getSyncStore(); }
    public RxEventBus rxEventBus() { return component.getEventBus(); }
    /** The app's root store under the name MyChannelsFragment's injector reads it. */
    public app.core.audio.radio.podcast.data.GlobalStore globalStore() { return new app.core.audio.radio.podcast.data.GlobalStore(component.getStoreState()); }
    /** The component itself, which MyChannelsFragment's injector only checks for null. */
    public AppComponent baseDependency() { return component; }
    public fm.welvilin.audio.radio.podcast.data.local.PreferencesManager preferencesManager() { return component.getPrefs(); }
    /**
     * Comes from component.getContext(), the same source as appContext and networkHelper; it is
     * typed Context, so a caller that needs an Application must cast it.
     */
    public android.content.Context application() { return component.getContext(); }
    // and those AboutActivity's injector reads
    public DataManager presenter() { return component.getDataManager(); }
    public SyncStore mediaHelper() { return component.getSyncStore(); }
    /**
     * Read from the component on each call, not fixed when this object is built.
     */
    public boolean isDebugMode() { return component.isDebug(); }
    public app.data.StringBoundPresenter stringBoundPresenter() { return component.getStringBoundPresenter(); }
    public android.content.Context appContext() { return component.getContext(); }
    // and those ChannelUpdateActivity's injector reads
    public app.podcast.client.mobile.core.ui.utils.view.ViewHelper viewHelper() { return new app.podcast.client.mobile.core.ui.utils.view.ViewHelper(); }
    /**
     * appConfig, configManager, getRemoteConfig, remoteConfigRepository and
     * getRemoteConfigRepository all forward getRemoteConfigRepository.
     */
    public RemoteConfigRepository appConfig() { return component.getRemoteConfigRepository(); }
    // and those LivePersonalReplaysActivity's injector reads (its AccountManager is the RootStore, its
    // DownloadController the EpisodeDownloadController)
    public fm.welvilin.audio.radio.podcast.data.sync.SyncManager syncManager() { return component.getSyncManager(); }
    /**
     * Reads getPreferencesHelper, not getAppPreferences as preferences and appPreferences do, so
     * this class does not tie the two to one instance.
     */
    public AppPreferences preferencesHelper() { return component.getPreferencesHelper(); }
    /**
     * Returns the component's store typed as RootStore, from the same getter as rootStore and
     * getRootStore.
     */
    public RootStore accountManager() { return component.getStoreState(); }
    /**
     * dataStore and getDataStore both forward getStateObservables.
     */
    public app.store.reducers.StateObservables dataStore() { return component.getStateObservables(); }
    /**
     * downloadController, downloadManager, getDownloadController, episodeDownloadController and
     * getEpisodeDownloadController all forward getEpisodeDownloadController.
     */
    public EpisodeDownloadController downloadController() { return component.getEpisodeDownloadController(); }
    public fm.welvilin.live.data.LiveDataManager liveDataManager() { return component.getLiveData(); }

    // SettingsAllPlaylistActivity's injector reads these names.
    public EpisodeDownloadController downloadManager() { return component.getEpisodeDownloadController(); }
    public RemoteConfigRepository configManager() { return component.getRemoteConfigRepository(); }
    /**
     * Hands out the application Context under a helper's name; no helper object is built.
     */
    public android.content.Context networkHelper() { return component.getContext(); }
    // WalletTransactionDetailActivity's injector reads these names.
    public DataManager getDataManager() { return component.getDataManager(); }
    /**
     * getContentEventLogger reads the component's getEventLogger, while getEventLogger below
     * returns the AnalyticsLogger, so the two similar names give different types.
     */
    public ContentEventLogger getContentEventLogger() { return component.getEventLogger(); }
    public EpisodeDownloadController getDownloadController() { return component.getEpisodeDownloadController(); }
    // and those DeleteAccountActivity's injector reads
    public AnalyticsLogger getEventLogger() { return component.getAnalyticsLogger(); }
    public ThemeManager getThemeManager() { return component.getThemeManager(); }
    public RemoteConfigRepository getRemoteConfig() { return component.getRemoteConfigRepository(); }
    public RootStore getRootStore() { return component.getStoreState(); }
    public StoreHelper getStoreHelper() { return component.getStoreHelper(); }
    public WelviLinPlayer getPlayer() { return component.getWelviLinPlayer(); }
    public SyncStore getDatabase() { return component.getSyncStore(); }
    public SyncStore getSyncStore() { return component.getSyncStore(); }
    public EpisodeHelper getEpisodeHelper() { return component.getEpisodeHelper(); }
    public ChannelHelper getChannelHelper() { return component.getChannelHelper(); }
    public MeditationManager getMeditationManager() { return component.getMeditationManager(); }
    /**
     * getEventBus, getRxEventBus, eventBus and rxEventBus all forward the component's getEventBus.
     */
    public RxEventBus getEventBus() { return component.getEventBus(); }
    public app.store.reducers.StateObservables getDataStore() { return component.getStateObservables(); }
    /**
     * Same source as preferencesManager: the component's getPrefs.
     */
    public fm.welvilin.audio.radio.podcast.data.local.PreferencesManager getPreferencesManager() { return component.getPrefs(); }
    /** The local database (the SyncStore over it). */
    public SyncStore getAppDatabase() { return component.getSyncStore(); }
    public AppPreferences getPreferences() { return component.getAppPreferences(); }
    public MediaFocusSource getMediaFocusSource() { return component.getMediaFocusSource(); }
    public RxEventBus getRxEventBus() { return component.getEventBus(); }
    /**
     * Same source as syncManager above: the component's getSyncManager.
     */
    public fm.welvilin.audio.radio.podcast.data.sync.SyncManager getSyncManager() { return component.getSyncManager(); }
    /** QuaberiaActivity's injector reads the live switches here. */
    public fm.welvilin.live.ui.LiveEnv liveEnv() { return component.getLiveEnv(); }

    // AudioRecordPlayActivity's injector reads the AppComponent's own getter names.
    public AnalyticsLogger getAnalyticsLogger() { return component.getAnalyticsLogger(); }
    public EpisodeDownloadController getEpisodeDownloadController() { return component.getEpisodeDownloadController(); }
    public AppPreferences getAppPreferences() { return component.getAppPreferences(); }
    public RemoteConfigRepository getRemoteConfigRepository() { return component.getRemoteConfigRepository(); }
    /**
     * Goes through storeState instead of calling the component, so it carries the same cast and
     * the same ClassCastException rule.
     */
    public app.store.reducers.StoreState getStoreState() { return storeState(); }
    public WelviLinPlayer getWelviLinPlayer() { return component.getWelviLinPlayer(); }
}
