/*
 * Shows a sortable list of publishers in a RecyclerView, with separate loading, error and empty
 * placeholders. Loading is split in two parts. loadData clears the list and pushes a
 * PublisherTrendSource into dataStore. The results come back on the observeNetworkList stream, and
 * onDataLoaded turns each result into either rows or a placeholder. The sort order is read from
 * preferences at creation and saved again whenever the sort dialog changes it. injectActivity
 * fills every injected field by hand from the component.
 */
package fm.welvilin.audio.radio.podcast.ui.network

import android.os.Bundle
import app.channel.*
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.SimpleItemAnimator

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.alibaba.android.arouter.facade.annotation.Route

import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import app.store.reducers.StateObservables
import app.network.content.PublisherListLoader
import app.network.content.PublisherListResult
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import app.di.component.AppComponentImpl
import fm.welvilin.audio.radio.podcast.ui.base.KtBaseActivity
import app.deeplink.RouteLauncher
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audiobook.radio.podcastz.R

import javax.inject.Inject

import kotlinx.android.synthetic.main.bi.*

import unnamed.NetworkErrorLogger
import app.network.ui.PublisherItemClickListener
import fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper

/**
 * Registered with ARouter under this path, so it can be opened by route instead of by explicit
 * class.
 */
@Route(path = "/app/network")
class NetworkListActivity : KtBaseActivity() {

    /**
     * injectActivity assigns a fresh NetworkListAdapter here. Its emptyView is swapped between the
     * three placeholder views below.
     */
    @Inject
    internal lateinit var networkListAdapter: NetworkListAdapter

    @Inject
    internal lateinit var dataStore: StateObservables

    @Inject
    internal lateinit var dataManager: DataManager

    @Inject
    internal lateinit var preferencesManager: PreferencesManager

    /**
     * The three placeholders are inflated in onCreate with attachToRoot false. They reach the
     * screen only when set as the adapter's emptyView.
     */
    private var errorView: View? = null
    private var emptyView: View? = null
    private var loadingView: View? = null

    /**
     * Created on the first tap of the sort item and reused afterwards, so its initial selection is
     * fixed when it is first built.
     */
    private var sortDialog: MaterialDialog? = null

    /**
     * Holds either "trend" or "alpha" and is passed as-is to PublisherTrendSource on every load.
     */
    private var order: String? = "trend"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.z6)
        // A stored order wins. A null preference falls back to "trend".
        order = preferencesManager.neworkListOrder ?: "trend"
        emptyView = LayoutInflater.from(this).inflate(R.layout.ow, recyclerView.parent as ViewGroup, false)
        loadingView = LayoutInflater.from(this).inflate(R.layout.oa, recyclerView.parent as ViewGroup, false)
        errorView = LayoutInflater.from(this).inflate(R.layout.nc, recyclerView.parent as ViewGroup, false)
        // The retry button on the error placeholder reloads using the current mRootStore.country.
        errorView?.findViewById<View>(R.id.button)?.setOnClickListener { loadData(mRootStore.country.toString()) }
        val llm = WrapLinearLayoutManager(this)
        recyclerView.layoutManager = llm
        recyclerView.adapter = networkListAdapter
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        networkListAdapter.setOnItemClickListener(PublisherItemClickListener())

        mRootStore.observePlayerState()
            .skip(1)
            .compose(bindToLifecycle())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ loadData(it.toString()) }, NetworkErrorLogger.countryErrorLogger)

        // Every load result arrives here, not through the subscribe() inside loadData.
        // bindToLifecycle ends the subscription with the activity.
        dataStore.observeNetworkList()
            .compose(bindToLifecycle())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ onDataLoaded(it) }, NetworkErrorLogger.trendErrorLogger)

        loadData(mRootStore.country.toString())
    }

    override fun getMainScrollableView(): View {
        return recyclerView
    }

    override fun layoutResId() = R.layout.bi

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed and released only while it is still showing.
        if (sortDialog != null && sortDialog!!.isShowing) {
            sortDialog?.dismiss()
            sortDialog = null
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.a3, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.cf) {

            // Maps order to a list position: "alpha" gives 1 and anything else gives 0. The value
            // is used only when the dialog is first built.
            var index = if (order == "alpha") 1 else 0
            if (sortDialog == null) {
                sortDialog = MaterialDialog(this)
                        .title(R.string.ad1)
                        .listItemsSingleChoice(R.array.o, initialSelection = index) { _, i, _ ->
                            if (i == 0) {
                                preferencesManager.neworkListOrder = "trend"
                                order = "trend"
                            } else {
                                preferencesManager.neworkListOrder = "alpha"
                                order = "alpha"
                            }
                            loadData(mRootStore.country.toString())
                        }
            }
            // show() is skipped while the dialog is already visible, so repeated taps do not stack
            // it.
            if (sortDialog != null && !sortDialog!!.isShowing) {
                sortDialog!!.show()
            }
        } else if (item?.itemId == R.id.cc) {
            // Opens search tab 3 and records a search-click analytics event.
            RouteLauncher.openSearchTab(3)
            analyticsLogger.analytics.logEvent("user_action", "srch_clk", "0")
        }
        // The super result is returned even when one of the two items above has been handled.
        return super.onOptionsItemSelected(item)
    }

    /**
     * The list is cleared before the loading view is set, so the placeholder is visible until
     * onDataLoaded replaces it.
     */
    private fun loadData(country: String) {
        networkListAdapter.setNewData(ArrayList())
        networkListAdapter.emptyView = loadingView
        dataStore.transform(PublisherListLoader.PublisherTrendSource(dataManager, country, order)).subscribe()
    }

    /**
     * Checks are made in order: loading, then error, then data. For example, a result with loading
     * false, error false and an empty state shows emptyView. A null state also shows emptyView.
     */
    private fun onDataLoaded(result: PublisherListResult) {
        if (result.loading) {
            networkListAdapter.emptyView = loadingView
        } else {
            if (result.error) {
                networkListAdapter.emptyView = errorView
            } else {
                result.state?.let {
                    if (it.size > 0) {
                        networkListAdapter.setNewData(it)
                    } else {
                        networkListAdapter.emptyView = emptyView
                    }
                } ?: let {
                    networkListAdapter.emptyView = emptyView
                }
            }
        }
    }

    /**
     * A null component leaves every lateinit field unset.
     */
    override fun injectActivity(component: ActivityComponent?) {
        component ?: return
        // Throws ClassCastException if the component is not an ActivityComponentImpl.
        val ai = component as AppComponentImpl.ActivityComponentImpl
        analyticsLogger = ai.appComponent.getAnalyticsLogger()
        episodeManager = ai.appComponent.getEpisodeDownloadController()
        contentEventLogger = ai.appComponent.getEventLogger()
        preferenceStore = ai.appComponent.getAppPreferences()
        remoteConfig = ai.appComponent.getRemoteConfigRepository()
        dbHelper = ai.appComponent.getStoreState()
        storeHelper = ai.appComponent.getStoreHelper()
        player = ai.appComponent.getWelviLinPlayer()
        themeHelper = ai.appComponent.getThemeManager()
        episodeHelper = ai.appComponent.getEpisodeHelper()
        channelHelper = ai.appComponent.getChannelHelper()
        mediaHelper = ai.appComponent.getSyncStore()
        mediaFocusProvider = ai.appComponent.getMediaFocusSource()
        meditationManager = ai.appComponent.getMeditationManager()
        eventBus = ai.appComponent.getEventBus()
        paymentHelper = ai.injectGooglePaymentHelper(GooglePaymentHelper(ai.activity.activity))
        dataManager = ai.appComponent.getDataManager()
        dataStore = ai.appComponent.getStateObservables()
        // A new adapter is created here rather than taken from the component.
        networkListAdapter = NetworkListAdapter()
        preferencesManager = ai.appComponent.getPrefs()
    }

}
