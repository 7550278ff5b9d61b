package app.di.component

import app.image.glide.ImageLoader
import fm.welvilin.audio.radio.podcast.data.store.ChannelStoreHelper
import javax.inject.Provider

/*
 * The component's objects under the names the hand-written fragment injectors read them by
 * (`appComponent.dependencies.x()`, `appComponent.feedProvider`): ChannelPostsFragment.
 */

val AppComponent.dependencies: ComponentDependencies get() = ComponentDependencies(this)

/** The channel page's store, made by the graph as its @Inject constructor says. */
val AppComponent.feedProvider: Provider<ChannelStoreHelper>
    get() = Provider { AppGraph.of(this).get(ChannelStoreHelper::class.java) as ChannelStoreHelper }

class ComponentDependencies(private val component: AppComponent) {
    fun analyticsLogger() = component.analyticsLogger
    fun contentEventLogger() = component.eventLogger
    fun remoteConfig() = component.remoteConfigRepository
    fun rootStore() = component.storeState
    fun dataStore() = component.stateObservables
    fun dataManager() = component.dataManager
    /** The synced local records (FollowTopicUtil's third argument). */
    fun userPreferences() = component.syncStore
    fun schemePathFilter() = component.deepLinkRouter
    fun episodePlayer() = component.episodePlayer
    fun welviLinPlayer() = component.welviLinPlayer
    fun storeHelper() = component.storeHelper
    fun preferencesManager() = component.prefs
    fun rxEventBus() = component.eventBus
    fun imageLoader() = ImageLoader.INSTANCE
    fun episodeDetailUtils() = component.episodeDetailUtils
    /** The app's debug flag (the page's @Named Boolean). */
    val isCommentEnabled: Boolean get() = component.isDebug

    // The live injectors' names (BroadcasterMenuDialogFragment, LiveUserInfoDialog, PersonalPostListFragment).
    fun eventLogger() = component.analyticsLogger
    fun welviLinEventLogger() = component.analyticsLogger
    fun pageTracker() = component.analyticsLogger
    fun baseFragmentDependency(): Any = component
    fun liveDataManager() = component.liveData
    fun liveManager() = component.liveManager
    fun stateCache() = component.contentCache
    fun themeManager() = component.themeManager
    fun playerHelper() = component.episodePlayer
    fun isDebug() = component.isDebug

    // The Java injectors' getter names (PostEpisodeHisActivity: `feature.appComponent.dependencies.getX()`).
    fun getAnalyticsLogger() = component.analyticsLogger
    fun getEpisodeDownloadController() = component.episodeDownloadController
    fun getContentEventLogger() = component.eventLogger
    fun getAppPreferences() = component.appPreferences
    fun getRemoteConfig() = component.remoteConfigRepository
    fun getStoreState() = component.storeState
    fun getStoreHelper() = component.storeHelper
    fun getPlayer() = component.welviLinPlayer
    fun getEventTracker() = component.analyticsLogger
    fun getThemeManager() = component.themeManager
    fun getEpisodeHelper() = component.episodeHelper
    fun getChannelHelper() = component.channelHelper
    fun getSyncStore() = component.syncStore
    fun getMediaFocusSource() = component.mediaFocusSource
    fun getMeditationManager() = component.meditationManager
    fun getEventBus() = component.eventBus
    fun getLocalCache() = component.contentCache
    fun getStateObservables() = component.stateObservables
    fun getSettings() = component.prefs

    // SearchActivity's hand injector (Java) reads these names.
    fun episodeDownloadController() = component.episodeDownloadController
    fun appPreferences() = component.appPreferences
    fun remoteConfigRepository() = component.remoteConfigRepository
    fun storeState(): app.store.reducers.StoreState = component.storeState()
    fun player() = component.welviLinPlayer
    fun welvilinApi() = AppGraph.of(component).get(fm.welvilin.audio.radio.podcast.data.remote.WelvilinApi::class.java)
            as fm.welvilin.audio.radio.podcast.data.remote.WelvilinApi
    fun episodeHelper() = component.episodeHelper
    fun channelHelper() = component.channelHelper
    fun syncStore() = component.syncStore
    /** The one the settings injectors check and drop (SettingsAutoDownloadActivity), in TracklistActivity's slot: the DataManager. */
    fun unusedDependency() = component.dataManager
    fun mediaFocusSource() = component.mediaFocusSource
    fun meditationManager() = component.meditationManager
    fun eventBus() = component.eventBus
    fun localDatabase() = component.syncStore
    fun context() = component.context
    // The episode player's injector checks this one.
    fun preferences() = component.appPreferences

    // LinkedAccountsActivity's injector reads the component's getters under R8's short names (dependencies.n() ...).
    fun n() = component.analyticsLogger
    fun R() = component.episodeDownloadController
    fun c() = component.eventLogger
    fun X() = component.appPreferences
    fun i() = component.remoteConfigRepository
    fun G(): app.store.reducers.StoreState = component.storeState()
    fun P() = component.storeHelper
    fun K() = component.welviLinPlayer
    fun C() = component.dataManager
    fun Q() = component.themeManager
    fun d() = component.episodeHelper
    fun V() = component.channelHelper
    fun O() = component.syncStore
    fun v() = component.mediaFocusSource
    fun J() = component.meditationManager
    fun h() = component.eventBus
    fun b() = component.dataManager

    // AudioRecordActivity's injector (Java: `featureInjector.outer.dependencies.x()`), in BaseActivity's field order;
    // nodeFinder is the one it checks and drops, in the DataManager's slot.
    fun episodeManager() = component.episodeDownloadController
    fun preferenceStore() = component.appPreferences
    fun nodeFinder() = component.dataManager
    fun themeHelper() = component.themeManager
    fun mediaHelper() = component.syncStore
    fun mediaFocusProvider() = component.mediaFocusSource
    /** The local database the recorder's drafts go into. */
    fun eventSubject() = component.store
    fun appInitializer() = component.appInitializer
}

/*
 * The AppComponent getters under the names the hand-written activity injectors call them by
 * (`appComponent.x()` inside `(component as ActivityComponentImpl).run { }`): RecommendTopicListActivity.
 */
fun AppComponent.analyticsLogger() = getAnalyticsLogger()
fun AppComponent.episodeManager() = getEpisodeDownloadController()
fun AppComponent.contentEventLogger() = getEventLogger()
fun AppComponent.preferenceStore() = getAppPreferences()
fun AppComponent.remoteConfig() = getRemoteConfigRepository()
fun AppComponent.rootStore() = getStoreState()
fun AppComponent.storeHelper() = getStoreHelper()
fun AppComponent.player() = getWelviLinPlayer()
fun AppComponent.dataCache() = getContentCache()
fun AppComponent.themeHelper() = getThemeManager()
fun AppComponent.episodeHelper() = getEpisodeHelper()
fun AppComponent.channelHelper() = getChannelHelper()
fun AppComponent.mediaHelper() = getSyncStore()
fun AppComponent.mediaFocusProvider() = getMediaFocusSource()
fun AppComponent.meditationManager() = getMeditationManager()
fun AppComponent.eventBus() = getEventBus()
fun AppComponent.preferencesManager() = getPrefs()

/* The live mini bar's injector names (MiniLiveControlBarFragment). */
fun AppComponent.playerHelper() = getEpisodePlayer()
fun AppComponent.preferencesHelper() = getPreferencesHelper()
fun AppComponent.singleClickUtil() = fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil()
fun AppComponent.liveManager() = getLiveManager()
