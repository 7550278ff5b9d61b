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
}
