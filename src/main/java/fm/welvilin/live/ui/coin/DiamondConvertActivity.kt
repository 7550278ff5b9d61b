/*
 * Shows a diamond conversion screen: a pull-to-refresh list whose adapter carries a header with a
 * diamond count and a footer with a support email address. Dependencies and members are assigned
 * in injectComponent. onCreate then builds the header and footer, attaches them to the adapter and
 * binds the adapter to the list. A pull runs checkNetworkAndRefresh, which either shows an error
 * state or posts a delayed CashOutRefreshRunnable. The toolbar item opens the transactions route,
 * and tapping the footer's email row composes a support email with device, version and account
 * details.
 */
package fm.welvilin.live.ui.coin

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.firebase.iid.FirebaseInstanceId
import com.kennyc.view.MultiStateView

import app.di.component.AppComponentImpl
import app.di.component.Marker
import app.toast.ToastUtils
import app.deeplink.AppUtils
import app.deeplink.RouteLauncher
import app.ui.Throttler
import app.live.cashout.CashOutRefreshRunnable
import dagger.internal.Preconditions

import fm.welvilin.audiobook.radio.podcastz.R.id
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audiobook.radio.podcastz.R

import javax.inject.Inject

/**
 * Registers the screen under this ARouter path so it can be opened by path string rather than by
 * class.
 */
@Route(path = "/live/diamond/convert")
class DiamondConvertActivity : BaseSwipeActivity(), View.OnClickListener {
    /**
     * Assigned in injectComponent; onCreate attaches the header and footer to it, so injection
     * must happen before onCreate uses it.
     */
    @Inject
    lateinit var mAdapter: DiamondConvertAdapter

    /**
     * Gates onClick: when tryAcquire returns false, the click is dropped.
     */
    @Inject
    lateinit var mClickUtil: Throttler

    /**
     * Inflated in onCreate; reading it earlier throws UninitializedPropertyAccessException because
     * it is lateinit.
     */
    lateinit var mHeaderView: View
    lateinit var mFooterView: View

    // Resolves the base screen dependencies and this screen's own members from the activity component
    override fun injectComponent(component: Marker) {
        // Smart-casts the marker; a component of any other type throws ClassCastException here
        // before anything is assigned.
        component as AppComponentImpl.FeatureInjector
        // Each dependency passes through Preconditions.checkNotNull, so a null from the component
        // fails fast with a NullPointerException carrying the given message.
        analyticsLogger = component.outer.dependencies.analyticsLogger().also { Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method") }
        episodeManager = component.outer.dependencies.episodeManager().also { Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method") }
        contentEventLogger = component.outer.dependencies.contentEventLogger().also { Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method") }
        preferenceStore = component.outer.dependencies.preferenceStore().also { Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method") }
        remoteConfig = component.outer.dependencies.remoteConfig().also { Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method") }
        dbHelper = component.outer.dependencies.dbHelper().also { Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method") }
        storeHelper = component.outer.dependencies.storeHelper().also { Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method") }
        player = component.outer.dependencies.player().also { Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method") }
        Preconditions.checkNotNull(component.outer.dependencies.baseDependency(), "Cannot return null from a non-@Nullable component method")
        themeHelper = component.outer.dependencies.themeHelper().also { Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method") }
        episodeHelper = component.outer.dependencies.episodeHelper().also { Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method") }
        channelHelper = component.outer.dependencies.channelHelper().also { Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method") }
        mediaHelper = component.outer.dependencies.mediaHelper().also { Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method") }
        mediaFocusProvider = component.outer.dependencies.mediaFocusProvider().also { Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method") }
        meditationManager = component.outer.dependencies.meditationManager().also { Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method") }
        eventBus = component.outer.dependencies.eventBus().also { Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method") }
        val activity = component.module.activity
        paymentHelper = createPaymentHelper(activity, "Cannot return null from a non-@Nullable @Provides method", activity, component)
        Preconditions.checkNotNull(component.outer.dependencies.preferencesManager(), "Cannot return null from a non-@Nullable component method")
        // The adapter and throttler are created directly here rather than fetched from the
        // component.
        val adapter = DiamondConvertAdapter()
        Preconditions.checkNotNull(component.outer.dependencies.dbHelper(), "Cannot return null from a non-@Nullable component method")
        mAdapter = adapter
        mClickUtil = Throttler()
    }

    override fun getBarView(): View? = null

    override fun getLayoutResId(): Int = R.layout.b2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.uy))
        findViewById<SwipeRefreshLayout>(id.swipeRefreshLayout).setColorSchemeResources(R.color.kb)
        // Every pull hands this activity to the companion check, which decides between the error
        // state and a delayed reload.
        findViewById<SwipeRefreshLayout>(id.swipeRefreshLayout).setOnRefreshListener { checkNetworkAndRefresh(this) }
        // Starts with the spinner hidden, so it only shows once a pull begins.
        findViewById<SwipeRefreshLayout>(id.swipeRefreshLayout).isRefreshing = false
        // Inflated with a null root, so the XML root's layout params are not resolved against any
        // parent at this point.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.ir, null)
        val diamondTv = mHeaderView.findViewById<TextView>(id.diamond)
        diamondTv.text = "120"
        mFooterView = LayoutInflater.from(this).inflate(R.layout.`in`, null)
        val emailTv = mFooterView.findViewById<TextView>(id.email)
        // Falls back to an empty string when the remote config object is null, so the TextView is
        // never given null.
        emailTv.text = remoteConfig.remoteConfig?.getString("email_address") ?: ""
        mFooterView.findViewById<RelativeLayout>(id.email_layout).setOnClickListener(this)
        mAdapter.setHeaderView(mHeaderView)
        mAdapter.setFooterView(mFooterView)
        findViewById<RecyclerView>(id.recyclerView).layoutManager = WrapLinearLayoutManager(this)
        findViewById<RecyclerView>(id.recyclerView).adapter = mAdapter
    }

    /**
     * Inflates the menu and tints its icon for a dark theme.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.u, menu)
        val isDarkStoredTheme = themeHelper.isDarkStoredTheme()
        val drawable = resources.getDrawable(R.drawable.a0a)
        val rightMenuItem = menu.findItem(R.id.bx)
        // In the stored dark theme, the icon is tinted white; SRC_ATOP keeps the icon's shape and
        // alpha and only replaces its colour.
        if (isDarkStoredTheme) {
            drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        }
        rightMenuItem.icon = drawable
        return true
    }

    /**
     * Handles toolbar item selection.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the bx item opens the transactions route, passing 0.
        if (item.itemId == R.id.bx) {
            RouteLauncher.openTransactions(0)
        }
        // Returns true for every item, so no selection is passed on to the superclass handler.
        return true
    }

    override fun onClick(view: View?) {
        if (!mClickUtil.tryAcquire()) {
            return
        }
        when (view?.id) {
            R.id.email_layout -> {// email layout
                // ACTION_SENDTO with a mailto URI restricts the chooser to email apps.
                val intent = Intent(Intent.ACTION_SENDTO)
                val mailTo = "mailto:%s"
                // With no configured address the URI becomes just "mailto:", leaving the recipient
                // for the user to fill in.
                intent.data = Uri.parse(String.format(mailTo, remoteConfig.remoteConfig?.getString("email_address") ?: ""))
                val subject = "%s - %s(A%s%s)"
                // Subject is built as "<lm string> - <app name>(A<base version><suffix>)", where
                // the suffix is a fixed emoji only when markPremiumInfoChecked returns true; e.g.
                // base version 1.2 without premium gives "<lm> - <app name>(A1.2)".
                intent.putExtra(Intent.EXTRA_SUBJECT, String.format(subject, getString(R.string.lm), getString(fm.welvilin.audiobook.radio.podcastz.R.string.app_name), AppUtils.getBaseVersionName(this), if (preferenceStore.markPremiumInfoChecked()) "\uD83D\uDC51" else ""))
                val emailContent = "%s - v%s - %s - %s - %s\r\n---\r\n\r\n"
                // Body lists device info, app version, account uid, stored device id and Firebase
                // instance id, then a "---" separator and a blank line, leaving space for the
                // user's message below it.
                intent.putExtra(Intent.EXTRA_TEXT, String.format(emailContent, AppUtils.getDeviceInfo(), AppUtils.getAppVersionName(this), dbHelper.account.uid, preferenceStore.deviceId, FirebaseInstanceId.getInstance().id))
                try {
                    // Wrapping the intent in a chooser with the a5 title always shows the app
                    // picker.
                    startActivity(Intent.createChooser(intent, getString(R.string.a5)))
                } catch (e: ActivityNotFoundException) {
                    timber.log.Timber.e("Email can't be sent due to device problem")
                }

            }
        }
    }

    companion object {
        // Shows the error state when offline, otherwise schedules the reload
        @JvmStatic
        fun checkNetworkAndRefresh(activity: DiamondConvertActivity) {
            // If either view is missing, nothing happens, including no reset of the refresh
            // spinner.
            if (activity.findViewById<MultiStateView>(id.multiStateView) != null && activity.findViewById<SwipeRefreshLayout>(id.swipeRefreshLayout) != null) {
                val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val netInfo = cm.activeNetworkInfo
                // A null active network info means there is no active network at all.
                if (netInfo == null || !netInfo.isConnectedOrConnecting) {
                    ToastUtils.showToastResource(R.string.k5)
                    activity.findViewById<MultiStateView>(id.multiStateView).viewState = MultiStateView.ViewState.ERROR
                    activity.findViewById<SwipeRefreshLayout>(id.swipeRefreshLayout)?.isRefreshing = false
                } else {
                    // Schedules the reload 2000 ms later on the refresh layout's message queue;
                    // the runnable holds a reference to the activity until it runs.
                    activity.findViewById<SwipeRefreshLayout>(id.swipeRefreshLayout)?.postDelayed(CashOutRefreshRunnable(activity), 2000)
                }
            }
        }
    }

    /** The view of this screen's layout with the given id (CashOutRefreshRunnable's lookup). */
    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)
}
