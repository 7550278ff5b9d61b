/*
 * Shows the user's live coin and diamond transactions in two pager tabs, opening on the tab given
 * by tabIndex. onCreate wires the pull-to-refresh gesture to loadData. loadData checks
 * connectivity, schedules a TransactionsRefreshRunnable two seconds out, and asks only the visible
 * fragment to reload. The two fragment fields are the same instances the pager adapter holds, so
 * loadData can reach them directly. The swipe-back gesture is turned on only while the pager is
 * idle on its first page.
 */
package fm.welvilin.live.ui.coin

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import dagger.internal.Preconditions
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import app.di.component.AppComponentImpl
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity
import app.toast.ToastUtils
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.locker.LockerPlayerActivity
import app.live.cashout.TransactionsRefreshRunnable
import app.util.CommonHelpers
import kotlinx.android.synthetic.main.b4.*
import javax.inject.Inject

@Route(path = "/live/my/transactions")
class MyLiveTransactionsActivity : BaseSwipeActivity(), View.OnClickListener {

    /**
     * Set in injectActivity to a fresh SingleClickUtil, not taken from the component; onClick
     * drops any click its tryAcquire refuses.
     */
    @Inject
    lateinit var mClickUtil: SingleClickUtil

    /**
     * Index of the tab shown first, following the addFragment order in onCreate: 0 is coin and 1
     * is diamond, so with the default 0 the coin tab opens.
     */
    @Autowired(name = "tabIndex")
    @JvmField
    var tabIndex: Int = 0
    /**
     * Built with the activity and never replaced; onCreate hands these exact objects to the
     * adapter, so loadData's calls reach the fragments on screen.
     */
    val mCoinFragment = MyLiveCoinTransactionsFragment()
    val mDiamondFragment = MyLiveDiamondTransactionsFragment()

    /**
     * Casts the component to AppComponentImpl.FeatureInjector, so any other component type throws
     * ClassCastException. Each inherited field is filled from appComponent and checked non-null,
     * failing at once with the given message.
     */
    override fun injectActivity(component: ActivityComponent) {
        (component as AppComponentImpl.FeatureInjector).let {
            analyticsLogger = it.appComponent.analyticsLogger()
                .also { value -> Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable component method") }
            episodeManager = it.appComponent.episodeManager()
                .also { value -> Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable component method") }
            contentEventLogger = it.appComponent.contentEventLogger()
                .also { value -> Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable component method") }
            preferenceStore = it.appComponent.preferenceStore()
                .also { value -> Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable component method") }
            remoteConfig = it.appComponent.remoteConfig()
                .also { value -> Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable component method") }
            dbHelper = it.appComponent.dbHelper()
                .also { value -> Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable component method") }
            storeHelper = it.appComponent.storeHelper()
                .also { value -> Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable component method") }
            player = it.appComponent.player()
                .also { value -> Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable component method") }
            // rootStore is only checked for null here; its value is not kept.
            Preconditions.checkNotNull(it.appComponent.rootStore(), "Cannot return null from a non-@Nullable component method")
            themeHelper = it.appComponent.themeHelper()
                .also { value -> Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable component method") }
            episodeHelper = it.appComponent.episodeHelper()
                .also { value -> Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable component method") }
            channelHelper = it.appComponent.channelHelper()
                .also { value -> Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable component method") }
            mediaHelper = it.appComponent.mediaHelper()
                .also { value -> Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable component method") }
            mediaFocusProvider = it.appComponent.mediaFocusProvider()
                .also { value -> Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable component method") }
            meditationManager = it.appComponent.meditationManager()
                .also { value -> Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable component method") }
            eventBus = it.appComponent.eventBus()
                .also { value -> Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable component method") }
            val activity = it.module.activity
            // paymentHelper is built from the module's activity, passed twice, together with the
            // injector itself.
            paymentHelper = createPaymentHelper(
                activity,
                "Cannot return null from a non-@Nullable @Provides method",
                activity,
                it
            )
            mClickUtil = SingleClickUtil()
        }
    }

    override fun getMainScrollableView(): View? {
        return null
    }

    override fun layoutResId(): Int {
        return R.layout.b4
    }

    override fun onClick(v: View?) {
        if (!mClickUtil.tryAcquire()) return

        when (v?.id) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.va)
        swipeRefreshLayout.setColorSchemeResources(R.color.kb)
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override  fun onRefresh() {

                loadData()
            }

        })
        // Starts with the spinner off; only a pull shows it, and loadData turns it off again when
        // offline.
        swipeRefreshLayout.setRefreshing(false)

        // After a recreation the pager would show the restored old fragments, which loadData
        // cannot reach, so they are removed and the pager attaches the instances above.
        if (savedInstanceState != null) {
            supportFragmentManager.fragments
                .filter { it is MyLiveCoinTransactionsFragment || it is MyLiveDiamondTransactionsFragment }
                .forEach { supportFragmentManager.beginTransaction().remove(it).commitNow() }
        }
        val adapter = LockerPlayerActivity.LockerAdapter(supportFragmentManager)
        adapter.addFragment(mCoinFragment, getString(R.string.rx))
        adapter.addFragment(mDiamondFragment, getString(R.string.sg))
        viewpager.adapter = adapter
        // ViewPager clamps an out-of-range tabIndex to the nearest page, so a value above 1 opens
        // the diamond tab and a negative one the coin tab.
        viewpager.setCurrentItem(tabIndex)
        viewpager.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // Worked case: a drag that settles on page 1 reports state 0, which first enables
                // the gesture, and then the currentItem check disables it again; on page 0 it
                // stays enabled.
                swipeBackLayout?.let {
                    //划动时禁用返回手势，划动结束后启用返回手势
                    it.setEnabled(state == 0)
                    // Past the first page it stays off, as onPageSelected set it.
                    if (viewpager.currentItem != 0) it.setEnabled(false)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                //如果不在第一页，禁用返回手势
                swipeBackLayout?.let {
                    it.setEnabled(viewpager.currentItem == 0)
                }
            }
        })
        tabs.setViewPager(viewpager)
        tabs.visibility = View.VISIBLE
    }

    private fun loadData() {
        // The synthetic view lookup can yield null, and this guard then skips all work rather than
        // crash.
        if (swipeRefreshLayout != null) {

            val connectivity = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = connectivity.activeNetworkInfo
            // With no active network, or one that is not connected or connecting, the offline
            // toast is shown and the spinner stops, and neither fragment is touched.
            if (info == null || !info.isConnectedOrConnecting) {

                ToastUtils.showToastResource(R.string.k5)
                swipeRefreshLayout.setRefreshing(false)

            } else {
                // Posted on the refresh layout's handler, so it runs on the main thread two
                // seconds later, whether or not the fragment has finished loading.
                swipeRefreshLayout.postDelayed(TransactionsRefreshRunnable(this), 2000)

                // Only the visible tab reloads. The position matches the adapter order, so 0 is
                // coin and 1 is diamond, and any other value does nothing.
                when (viewpager.getCurrentItem()) {
                    0 -> mCoinFragment.loadData()
                    1 -> {
                        mDiamondFragment.loadData()
                    }
                }
            }
        }
    }

    /** The view of this screen's layout with the given id (TransactionsRefreshRunnable's lookup). */
    fun findCachedView(id: Int): View? = findViewById(id)
}
