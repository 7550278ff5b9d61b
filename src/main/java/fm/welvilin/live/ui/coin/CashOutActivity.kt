/*
 * Shows the user's diamond balance in a list header, a list of products from the live API, and a
 * footer with a contact email row. onCreate wires the views and gives the header and footer to the
 * adapter. It then subscribes to balance updates from the state store before calling loadData.
 * loadData checks connectivity and sends a balance refresh action to the store, whose result
 * arrives through that subscription. It also fetches products and switches the multi-state view
 * between loading, content and error. Pull-to-refresh and the error view's retry button both run
 * loadData again.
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

import dagger.internal.Preconditions

import fm.welvilin.audiobook.radio.podcastz.R
import app.store.reducers.StateObservables
import app.live.state.LiveBalanceReducer
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import app.di.component.AppComponentImpl
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity
import fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper
import app.deeplink.AppUtils
import app.deeplink.RouteLauncher
import app.toast.ToastUtils
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.model.data.account.Balance

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * The router can start this activity by this path string.
 */
@Route(path = "/live/diamond/cashout")
class CashOutActivity : BaseSwipeActivity(), View.OnClickListener {

    /**
     * Supplies the live-balance stream that fills the header and adapter; loadData sends refresh
     * actions into it.
     */
    @Inject
    lateinit var mDataStore: StateObservables
    /**
     * loadData fills it with products and each store emission gives it the balance; onCreate sets
     * its header and footer.
     */
    @Inject
    lateinit var mAdapter: CashOutAdapter
    /**
     * Gates onClick so taps that come too quickly are dropped; injectActivity replaces the
     * injected instance with a new one.
     */
    @Inject
    lateinit var mClickUtil: SingleClickUtil
    @Inject
    lateinit var mLiveDataManager: LiveDataManager

    /**
     * Holds the diamond text that each balance emission rewrites, so onCreate inflates it before
     * subscribing.
     */
    private lateinit var mHeaderView: View
    /**
     * Holds the contact email row, which is wired to onClick.
     */
    private lateinit var mFooterView: View

    /**
     * The component fills every @Inject field (the adapter's too); the payment helper is built for
     * this activity.
     */
    override fun injectActivity(component: ActivityComponent) {
        // The cast expects the concrete app component; any other component type throws
        // ClassCastException.
        val activityComponent = component as AppComponentImpl.ActivityComponentImpl
        activityComponent.inject(this)
        val activity = activityComponent.activity.activity
        Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method")
        // The helper is built for this activity and then passed back through the component to
        // receive its own injections.
        paymentHelper = activityComponent.injectGooglePaymentHelper(GooglePaymentHelper(activity))
        mClickUtil = SingleClickUtil()
    }

    override fun getMainScrollableView(): View? {
        return null
    }

    override fun layoutResId(): Int {
        return R.layout.b2
    }

    override fun onClick(v: View?) {
        if (!mClickUtil.tryAcquire()) {
            // Do nothing when Click too fast
            return
        }
        // Only the footer's email row is handled; other ids fall through with no action.
        when (v?.id) {
            R.id.email_layout -> {
                val intent = Intent(Intent.ACTION_SENDTO)
                val config = remoteConfig.remoteConfig
                // Without remote config the address is empty, so the URI is just mailto: with no
                // recipient.
                val uriText = java.lang.String.format("mailto:%s", if (config != null) config.getString("email_address") else "")
                intent.data = Uri.parse(uriText)
                // A marker is appended to the subject only when markPremiumInfoChecked returns
                // true; otherwise the suffix is empty.
                val premiumFlag = if (mPreferencesHelper.markPremiumInfoChecked()) "\uD83D\uDC51" else ""
                // For example, with base version 3.1 and no marker the subject reads as the lm
                // string, the app name, then "(A3.1)".
                val subject = java.lang.String.format("%s - %s(A%s%s)", getString(R.string.lm),
                    getString(R.string.app_name), AppUtils.getBaseVersionName(this), premiumFlag)
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                // Prefills the body with device info, app version, account uid, sync device id and
                // Firebase instance id, followed by a separator and blank lines for the user's
                // text.
                intent.putExtra(Intent.EXTRA_TEXT, java.lang.String.format("%s - v%s - %s - %s - %s\r\n---\r\n\r\n", AppUtils.getDeviceInfo(), AppUtils.getAppVersionName(this), mRootStore.account.uid, mRootStore.syncState.deviceId, FirebaseInstanceId.getInstance().id))
                // If no app can handle the chooser, the exception is only logged and the screen
                // stays as it was.
                try {
                    startActivity(Intent.createChooser(intent, getString(R.string.a5)))
                } catch (ex: ActivityNotFoundException) {
                    timber.log.Timber.e("Email can't be sent due to device problem")
                }
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.pr))

        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        val multiStateView = findViewById<MultiStateView>(R.id.multiStateView)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)

        swipeRefreshLayout.setColorSchemeResources(R.color.kb)
        swipeRefreshLayout.setOnRefreshListener { loadData() }
        // The spinner starts off because the LOADING state already covers the first load.
        swipeRefreshLayout.isRefreshing = false
        // Retry shows LOADING again before reloading; the !! throws if the layout has no ERROR
        // view.
        multiStateView.getView(MultiStateView.ViewState.ERROR)!!.findViewById<TextView>(R.id.button)
            .setOnClickListener {
                multiStateView.viewState = MultiStateView.ViewState.LOADING
                loadData()
            }
        multiStateView.viewState = MultiStateView.ViewState.LOADING

        // Inflated with no parent because the adapter, not a ViewGroup, places the header and
        // footer.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.ir, null)
        mFooterView = LayoutInflater.from(this).inflate(R.layout.`in`, null)
        val config = remoteConfig.remoteConfig
        // Uses the same remote-config address as the email intent, or empty text if the config is
        // missing.
        mFooterView.findViewById<TextView>(R.id.email).text = if (config != null) config.getString("email_address") else ""
        mFooterView.findViewById<RelativeLayout>(R.id.email_layout).setOnClickListener(this)
        mAdapter.setHeaderView(mHeaderView)
        mAdapter.setFooterView(mFooterView)
        recyclerView.layoutManager = WrapLinearLayoutManager(this)
        recyclerView.adapter = mAdapter

        // Null states are skipped, so the header keeps its last value. Each non-null emission
        // updates the diamond text, hands the balance to the adapter and redraws the whole list.
        // ErrorLogger receives any stream error.
        mDataStore.observeLiveBalance().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            Consumer {
                if (it.state != null) {
                    val diamond: TextView = mHeaderView.findViewById(R.id.diamond)
                    diamond.text = (it.state as Balance).diamondBalance.toString()
                    mAdapter.mBalanceDetail = it.state as Balance
                    mAdapter.notifyDataSetChanged()
                }
            }, ErrorLogger
        )
        // The first load runs after the subscription, so the balance it refreshes reaches the
        // header.
        loadData()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.u, menu)
        val isDarkTheme = mThemeUtils.isDarkStoredTheme
        val accountImage = resources.getDrawable(R.drawable.a0a)
        val accountMenu = menu.findItem(R.id.bx)
        // Tints the account icon white only in the stored dark theme; otherwise the drawable keeps
        // its own colors.
        if (isDarkTheme) {
            accountImage.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        }
        accountMenu.icon = accountImage
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.bx -> {
                RouteLauncher.openTransactions(0)
            }
            else -> {

            }
        }
        // Returns true for every item, so unhandled ids are also reported as consumed.
        return true
    }

    /**
     * Looks up both views by id on each call and returns early if either is missing.
     */
    private fun loadData() {
        val multiStateView = findViewById<MultiStateView>(R.id.multiStateView)
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        if (multiStateView == null || swipeRefreshLayout == null) {
            return
        }
        val connectivityManager = this.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo

        // When offline it shows a toast, switches to ERROR and stops the spinner without sending
        // any request.
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting) {
            ToastUtils.showToastResource(R.string.k5)
            multiStateView.viewState = MultiStateView.ViewState.ERROR
            swipeRefreshLayout.isRefreshing = false
        } else {
            // The spinner clears after a fixed 2000 ms, whenever the requests actually finish.
            swipeRefreshLayout.postDelayed({
                swipeRefreshLayout.isRefreshing = false
            }, 2000)
            // The refreshed balance comes back through the observeLiveBalance subscription set up
            // in onCreate, not here.
            mDataStore.transform(LiveBalanceReducer.RefreshBalanceAction(mLiveDataManager)).subscribe()

            val loadDiamondProducts = mLiveDataManager.welvilinApi
                .liveDiamondProducts()
                .subscribeOn(Schedulers.io()) // run on an IO thread
                .observeOn(AndroidSchedulers.mainThread())
            // On success it shows CONTENT and replaces the adapter data with the product lists; on
            // failure it prints the trace and shows ERROR.
            lifecycleSubscribe(
                loadDiamondProducts,
                { result ->
                    multiStateView.viewState = MultiStateView.ViewState.CONTENT
                    mAdapter.setNewData(result.data.lists)
                },
                { error ->
                    error.printStackTrace()
                    multiStateView.viewState = MultiStateView.ViewState.ERROR
                }
            )
        }
    }
}
