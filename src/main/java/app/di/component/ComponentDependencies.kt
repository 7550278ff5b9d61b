package app.di.component

/**
 * The app component's provisions under the names the hand-written live injectors call
 * (`appComponent.dependencies.rootStore()`, ...): each hands on the component's own instance.
 */
class ComponentDependencies(private val component: AppComponent) {
    fun eventLogger() = component.analyticsLogger
    fun welviLinEventLogger() = component.analyticsLogger
    fun pageTracker() = component.analyticsLogger
    fun contentEventLogger() = component.eventLogger
    fun baseFragmentDependency(): Any = component
    fun rootStore() = component.storeState
    fun dataStore() = component.stateObservables
    fun dataManager() = component.dataManager
    fun liveDataManager() = component.liveData
    fun liveManager() = component.liveManager
    fun preferencesManager() = component.prefs
    fun stateCache() = component.contentCache
    fun themeManager() = component.themeManager
    fun playerHelper() = component.episodePlayer
    fun welviLinPlayer() = component.welviLinPlayer
    fun schemePathFilter() = component.deepLinkRouter
    fun episodeDetailUtils() = component.episodeDetailUtils
    fun isDebug() = component.isDebug
}

val AppComponent.dependencies: ComponentDependencies get() = ComponentDependencies(this)
