package fm.welvilin.live.ui.coin

import app.core.ui.AppPreferences
import app.di.component.AppComponentImpl
import app.di.component.ComponentDependencies
import dagger.internal.Preconditions
import fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper

/*
 * The component's objects under the names the coin screens' hand injectors read them by:
 * DiamondConvertActivity (`component.outer.dependencies.x()`) and MyLiveTransactionsActivity
 * (`feature.appComponent.x()`). Each is the same object BaseActivity's @Inject field takes.
 */

val AppComponentImpl.FeatureInjector.outer: AppComponentImpl.Dependencies get() = appComponent

fun ComponentDependencies.episodeManager() = getEpisodeDownloadController()
fun ComponentDependencies.preferenceStore() = getAppPreferences()
fun ComponentDependencies.dbHelper() = rootStore()
fun ComponentDependencies.player() = getPlayer()
fun ComponentDependencies.baseDependency(): Any = baseFragmentDependency()
fun ComponentDependencies.themeHelper() = getThemeManager()
fun ComponentDependencies.episodeHelper() = getEpisodeHelper()
fun ComponentDependencies.channelHelper() = getChannelHelper()
fun ComponentDependencies.mediaHelper() = getSyncStore()
fun ComponentDependencies.mediaFocusProvider() = getMediaFocusSource()
fun ComponentDependencies.meditationManager() = getMeditationManager()
fun ComponentDependencies.eventBus() = getEventBus()

fun AppComponentImpl.Dependencies.analyticsLogger() = dependencies.analyticsLogger()
fun AppComponentImpl.Dependencies.episodeManager() = dependencies.episodeManager()
fun AppComponentImpl.Dependencies.contentEventLogger() = dependencies.contentEventLogger()
fun AppComponentImpl.Dependencies.preferenceStore() = dependencies.preferenceStore()
fun AppComponentImpl.Dependencies.remoteConfig() = dependencies.remoteConfig()
fun AppComponentImpl.Dependencies.dbHelper() = dependencies.dbHelper()
fun AppComponentImpl.Dependencies.storeHelper() = dependencies.storeHelper()
fun AppComponentImpl.Dependencies.player() = dependencies.player()
fun AppComponentImpl.Dependencies.rootStore() = dependencies.rootStore()
fun AppComponentImpl.Dependencies.themeHelper() = dependencies.themeHelper()
fun AppComponentImpl.Dependencies.episodeHelper() = dependencies.episodeHelper()
fun AppComponentImpl.Dependencies.channelHelper() = dependencies.channelHelper()
fun AppComponentImpl.Dependencies.mediaHelper() = dependencies.mediaHelper()
fun AppComponentImpl.Dependencies.mediaFocusProvider() = dependencies.mediaFocusProvider()
fun AppComponentImpl.Dependencies.meditationManager() = dependencies.meditationManager()
fun AppComponentImpl.Dependencies.eventBus() = dependencies.eventBus()

/** The device id PreferencesManager keeps under "pref_device_id" (AppPreferences reads the same file). */
val AppPreferences.deviceId: String? get() = getString("pref_device_id", null)

/**
 * R8's outline of the hand activity injectors' payment helper: the activity is checked, then a
 * GooglePaymentHelper for it gets the component's members.
 */
fun createPaymentHelper(activity: android.app.Activity?, message: String, owner: android.app.Activity, injector: AppComponentImpl.FeatureInjector): GooglePaymentHelper {
    Preconditions.checkNotNull(activity, message)
    return injector.injectGooglePaymentHelper(GooglePaymentHelper(owner))
}
