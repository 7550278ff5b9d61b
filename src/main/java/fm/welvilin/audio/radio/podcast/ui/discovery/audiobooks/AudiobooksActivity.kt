/*
 * Shows a list of audiobook summaries and keeps it in step with a shared state stream. onCreate
 * builds loading, empty and error placeholders, attaches the adapter, subscribes to the audiobook
 * summary stream, then asks for data through loadData. Each state that arrives goes through
 * onAudiobookSummaryLoaded, which either replaces the adapter's items or puts a placeholder in
 * their place. injectActivity fills the injected fields by hand from the activity component.
 * Scroll and layout callbacks on main_content clear the adapter's report resource; they are
 * registered in onCreate and removed in onDestroy.
 */
package fm.welvilin.audio.radio.podcast.ui.discovery.audiobooks

import app.channel.*
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import dagger.internal.Preconditions
import app.ui.WindowUtils
import fm.welvilin.audio.radio.podcast.data.DataManager
import app.store.reducers.StateObservables
import app.store.reducers.RootStore
import app.cache.ContentCache
import app.data.audiobook.summary.AudiobookSummaryReducer
import app.data.audiobook.summary.AudiobookSummaryAction
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import app.di.component.AppComponentImpl
import fm.welvilin.audio.radio.podcast.ui.base.KtBaseActivity
import fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper
import app.deeplink.AppUtils
import app.deeplink.RouteLauncher
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audiobook.radio.podcastz.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.a9.*

@Route(path = "/app/audiobooks")
class AudiobooksActivity : KtBaseActivity(), ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {

    @Inject
    internal lateinit var dataManager: DataManager

    @Inject
    internal lateinit var dataStore: StateObservables

    @Inject
    internal lateinit var rootStore: RootStore

    @Inject
    internal lateinit var stateCache: ContentCache

    // Created in injectActivity with the event logger and deep-link router, not by a generated
    // injector.
    @Inject
    internal lateinit var audiobooksAdapter: AudiobooksAdapter

    // Its retry button calls loadData(true).
    private lateinit var emptyView: View

    // Shown only when a state reports an error with no list and the adapter holds no items; its
    // retry button forces a refresh.
    private lateinit var errorView: View

    // Stands in for the list while a state reports loading.
    private lateinit var loadingView: View

    override fun getMainScrollableView(): View {
        return recyclerView
    }

    // The branches are checked in order, so loading wins over everything else. An error with a
    // non-null list falls through to the last branch and shows that list. For example,
    // loading=false, error=true, list=null with 5 items already in the adapter matches neither
    // case of the when, so the old list stays on screen after a failed refresh.
    private fun onAudiobookSummaryLoaded(state: AudiobookSummaryAction) {
        if (state.isLoading()) {
            // Any earlier items are dropped before the loading placeholder is set.
            audiobooksAdapter.setNewData(ArrayList())
            audiobooksAdapter.setEmptyView(loadingView)
        } else if (state.isError() && state.getState() == null) {
            // show error view when there is no data
            when {
                // A null data list is handled before its size is read.
                this.audiobooksAdapter.data == null -> this.audiobooksAdapter.setEmptyView(errorView)
                this.audiobooksAdapter.data.size <= 0 -> this.audiobooksAdapter.setEmptyView(errorView)
            }
        } else if (state.getState() != null) {
            this.audiobooksAdapter.setNewData(state.getState())
        }
    }

    override fun injectActivity(component: ActivityComponent?) {
        if (component != null) {
            // Any component of another runtime type makes this cast throw ClassCastException. If
            // component is null, nothing is assigned here, and the first read of a lateinit field
            // such as audiobooksAdapter throws UninitializedPropertyAccessException.
            val featureInjector = component as AppComponentImpl.ActivityComponentImpl
            // Each checkNotNull throws NullPointerException with the given message if the getter
            // returns null.
            this.analyticsLogger = Preconditions.checkNotNull(featureInjector.appComponent.getAnalyticsLogger(), "Cannot return null from a non-@Nullable component method")


            this.episodeManager = Preconditions.checkNotNull(featureInjector.appComponent.getEpisodeDownloadController(), "Cannot return null from a non-@Nullable component method")


            this.contentEventLogger = Preconditions.checkNotNull(featureInjector.appComponent.getEventLogger(), "Cannot return null from a non-@Nullable component method")


            this.preferenceStore = Preconditions.checkNotNull(featureInjector.appComponent.getAppPreferences(), "Cannot return null from a non-@Nullable component method")


            this.remoteConfig = Preconditions.checkNotNull(featureInjector.appComponent.getRemoteConfigRepository(), "Cannot return null from a non-@Nullable component method")


            // The same getStoreState getter also supplies rootStore further down.
            this.dbHelper = Preconditions.checkNotNull(featureInjector.appComponent.getStoreState(), "Cannot return null from a non-@Nullable component method")


            this.storeHelper = Preconditions.checkNotNull(featureInjector.appComponent.getStoreHelper(), "Cannot return null from a non-@Nullable component method")


            this.player = Preconditions.checkNotNull(featureInjector.appComponent.getWelviLinPlayer(), "Cannot return null from a non-@Nullable component method")




            this.themeHelper = Preconditions.checkNotNull(featureInjector.appComponent.getThemeManager(), "Cannot return null from a non-@Nullable component method")


            this.episodeHelper = Preconditions.checkNotNull(featureInjector.appComponent.getEpisodeHelper(), "Cannot return null from a non-@Nullable component method")


            this.channelHelper = Preconditions.checkNotNull(featureInjector.appComponent.getChannelHelper(), "Cannot return null from a non-@Nullable component method")


            this.mediaHelper = Preconditions.checkNotNull(featureInjector.appComponent.getSyncStore(), "Cannot return null from a non-@Nullable component method")


            this.mediaFocusProvider = Preconditions.checkNotNull(featureInjector.appComponent.getMediaFocusSource(), "Cannot return null from a non-@Nullable component method")


            this.meditationManager = Preconditions.checkNotNull(featureInjector.appComponent.getMeditationManager(), "Cannot return null from a non-@Nullable component method")


            this.eventBus = Preconditions.checkNotNull(featureInjector.appComponent.getEventBus(), "Cannot return null from a non-@Nullable component method")


            val activity: Activity = featureInjector.activity.activity
            // The helper is built around the host activity, then passed to
            // injectGooglePaymentHelper for its own member injection.
            this.paymentHelper = featureInjector.injectGooglePaymentHelper(GooglePaymentHelper(Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method")))


            this.dataManager = Preconditions.checkNotNull(featureInjector.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method")


            this.dataStore = Preconditions.checkNotNull(featureInjector.appComponent.getStateObservables(), "Cannot return null from a non-@Nullable component method")


            this.rootStore = Preconditions.checkNotNull(featureInjector.appComponent.getStoreState(), "Cannot return null from a non-@Nullable component method")


            this.stateCache = Preconditions.checkNotNull(featureInjector.appComponent.getContentCache(), "Cannot return null from a non-@Nullable component method")


            this.audiobooksAdapter = AudiobooksAdapter(
                    Preconditions.checkNotNull(featureInjector.appComponent.getEventLogger(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(featureInjector.appComponent.getDeepLinkRouter(), "Cannot return null from a non-@Nullable component method"))


            Preconditions.checkNotNull(featureInjector.appComponent.getDeepLinkRouter(), "Cannot return null from a non-@Nullable component method")


            Preconditions.checkNotNull(featureInjector.appComponent.getPrefs(), "Cannot return null from a non-@Nullable component method")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setTitle(R.string.bi)

        // This activity is registered as both the scroll listener and the global-layout listener
        // on main_content.
        WindowUtils.addScrollAndLayoutListeners(this.main_content, this, this)

        val inflater = LayoutInflater.from(this)

        // Passing the parent with attachToRoot false gives layout params without attaching. The
        // empty and error views inflate the same layout as separate instances, so each can be
        // attached on its own.
        emptyView = inflater.inflate(R.layout.nc, this.recyclerView.parent as ViewGroup, false)
        errorView = inflater.inflate(R.layout.nc, this.recyclerView.parent as ViewGroup, false)
        loadingView = inflater.inflate(R.layout.oa, this.recyclerView.parent as ViewGroup, false)
        emptyView.findViewById<TextView>(fm.welvilin.audiobook.radio.podcastz.R.id.button).setOnClickListener { loadData(true) }
        errorView.findViewById<TextView>(fm.welvilin.audiobook.radio.podcastz.R.id.button).setOnClickListener { loadData(true) }

        // Resolves the theme attribute to a color resource id, which getColor then turns into the
        // background color.
        val value = AppUtils.getThemeResourceId(this, R.attr.eo)
        this.recyclerView.setBackgroundColor(this!!.resources.getColor(value))

        this.recyclerView.layoutManager = WrapLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        this.recyclerView.adapter = audiobooksAdapter

        // bindToLifecycle ends the subscription with the activity, and updates are delivered on
        // the main thread. The empty error handler means a stream error ends the subscription
        // without a crash and without any change to the screen.
        this.dataStore.observeAudiobookSummary()
                .compose(this.bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ onAudiobookSummaryLoaded(it) }, { })

        // The subscription is set up first, so states produced by this fetch reach the screen even
        // if the stream does not replay earlier values.
        loadData(false)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.c, menu)
        return true
    }

    override fun onDestroy() {
        WindowUtils.removeScrollAndLayoutListeners(main_content, this, this)
        super.onDestroy()
    }

    // Runs on every layout pass of main_content, so it needs to stay cheap.
    override fun onGlobalLayout() {
        audiobooksAdapter.clearReportResource()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // A null item or any other id skips the search action. Every call still returns the base
        // class result.
        if (item != null && R.id.cc == item.getItemId()) {
            RouteLauncher.openSearchTab(1)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onScrollChanged() {
        audiobooksAdapter.clearReportResource()
    }

    // Results come back through the dataStore subscription made in onCreate, not through this
    // call.
    private fun loadData(forceRefresh: Boolean) {
        val ts = System.currentTimeMillis()
        // The action carries the current country as a string, the request time, and the
        // forceRefresh flag. The returned stream is subscribed only to start the work, and it is
        // not bound to the activity lifecycle.
        dataStore.transform(AudiobookSummaryReducer.FetchDataAction(stateCache, dataManager, rootStore.country.toString(), ts, forceRefresh, 0, 0, 0x60)).subscribe()
    }

    override fun layoutResId(): Int {
        return R.layout.a9
    }

}

/* The summary state's flags and list under the names this screen reads them by. */
private fun AudiobookSummaryAction.isLoading() = loading

private fun AudiobookSummaryAction.isError() = error

/**
 * A null list means no data, which is what lets onAudiobookSummaryLoaded choose the error
 * placeholder.
 */
private fun AudiobookSummaryAction.getState(): java.util.ArrayList<fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle>? = state
