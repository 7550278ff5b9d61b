/*
 * Adds getter-named extension functions on AppComponentImpl.Dependencies, each forwarding to the
 * matching accessor of its dependencies object. Several forward under a different name, so callers
 * can use one naming scheme. Kotlin prefers a member with the same name and signature over an
 * extension, so these apply only where Dependencies lacks such a member.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.wallet

import app.di.component.AppComponentImpl

/*
 * The component's objects under the getter names WalletReceiveActivity's hand-written injector reads
 * (`(component as AppComponentImpl.FeatureInjector).appComponent.getX()`).
 */
fun AppComponentImpl.Dependencies.getAnalyticsLogger() = dependencies.getAnalyticsLogger()
fun AppComponentImpl.Dependencies.getEpisodeDownloadController() = dependencies.getEpisodeDownloadController()
fun AppComponentImpl.Dependencies.getContentEventLogger() = dependencies.getContentEventLogger()
/**
 * The preference store is the component's getAppPreferences.
 */
fun AppComponentImpl.Dependencies.getPreferenceStore() = dependencies.getAppPreferences()
fun AppComponentImpl.Dependencies.getRemoteConfig() = dependencies.getRemoteConfig()
/**
 * The root store comes from getStoreState.
 */
fun AppComponentImpl.Dependencies.getRootStore() = dependencies.getStoreState()
fun AppComponentImpl.Dependencies.getStoreHelper() = dependencies.getStoreHelper()
fun AppComponentImpl.Dependencies.getPlayer() = dependencies.getPlayer()
/**
 * The episode cache is the component's local cache.
 */
fun AppComponentImpl.Dependencies.getEpisodeCache() = dependencies.getLocalCache()
fun AppComponentImpl.Dependencies.getThemeManager() = dependencies.getThemeManager()
fun AppComponentImpl.Dependencies.getEpisodeHelper() = dependencies.getEpisodeHelper()
fun AppComponentImpl.Dependencies.getChannelHelper() = dependencies.getChannelHelper()
fun AppComponentImpl.Dependencies.getSyncStore() = dependencies.getSyncStore()
/**
 * The media focus provider is getMediaFocusSource.
 */
fun AppComponentImpl.Dependencies.getMediaFocusProvider() = dependencies.getMediaFocusSource()
fun AppComponentImpl.Dependencies.getMeditationManager() = dependencies.getMeditationManager()
fun AppComponentImpl.Dependencies.getEventBus() = dependencies.getEventBus()
/**
 * This accessor has no get prefix on the component side.
 */
fun AppComponentImpl.Dependencies.getDataManager() = dependencies.dataManager()
/**
 * The data store is the component's getStateObservables.
 */
fun AppComponentImpl.Dependencies.getDataStore() = dependencies.getStateObservables()
/**
 * The preferences manager is getSettings.
 */
fun AppComponentImpl.Dependencies.getPreferencesManager() = dependencies.getSettings()
