/*
 * Shows the user's diamond balance and lifetime total, lets them refresh it, and links to the
 * convert, cash-out and transactions screens. onCreate sets up the swipe-to-refresh control and
 * the two buttons, subscribes to the store's live-balance stream for the activity's lifetime, and
 * then calls loadData once. loadData checks connectivity first. When offline it shows a toast and
 * an error state. When online it dispatches a refresh action, and any balance state the stream
 * then emits fills the two text views.
 */
package fm.welvilin.live.ui.coin

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.kennyc.view.MultiStateView

import fm.welvilin.audiobook.radio.podcastz.R as PodcastR
import app.deeplink.RouteLauncher
import app.toast.ToastUtils
import app.store.reducers.StateObservables
import app.live.state.LiveBalanceReducer
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager

import javax.inject.Inject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

@Route(path = "/live/my/diamond")
class MyLiveDiamondActivity : BaseSwipeActivity(), View.OnClickListener {

    @Inject
    lateinit
    var mDataStore: StateObservables

    @Inject
    lateinit
    var mClickUtil: SingleClickUtil

    @Inject
    lateinit
    var mLiveDataManager: LiveDataManager

    override fun injectActivity(component: ActivityComponent) {
        component.inject(this)
    }

    override fun getMainScrollableView(): View? {
        return null
    }

    override fun layoutResId(): Int {
        return R.layout.b3
    }

    override fun onClick(v: View?) {
        // A click is handled only when tryAcquire returns true. Otherwise the tap is dropped
        // before any navigation.
        if (!mClickUtil.tryAcquire()) {
            return
        }

        val id = v?.id
        // A null view or an unknown id matches neither branch, so nothing happens.
        when {
            id == R.id.convert -> {
                ARouter.getInstance().build("/live/diamond/convert").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
            }
            id == R.id.cash_out -> {
                ARouter.getInstance().build("/live/diamond/cashout").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.si)

        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(PodcastR.id.swipeRefreshLayout)
        swipeRefreshLayout.setColorSchemeResources(R.color.kb)
        swipeRefreshLayout.setOnRefreshListener { loadData() }
        // The spinner starts hidden. The first loadData call below does not show it.
        swipeRefreshLayout.isRefreshing = false

        findViewById<TextView>(PodcastR.id.convert).setOnClickListener(this)
        findViewById<TextView>(PodcastR.id.cash_out).setOnClickListener(this)

        // Stream errors go to ErrorConsumer, which only prints the stack trace. The subscription
        // ends with the lifecycle binding.
        mDataStore.observeLiveBalance()
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { state ->
                    if (state.state != null) {
                        // Emissions whose inner state is null are skipped, so the views keep their
                        // last values.
                        findViewById<TextView>(PodcastR.id.diamond).text = "${state.state?.diamondBalance}"
                        findViewById<TextView>(PodcastR.id.all_diamond).text = getString(R.string.sa, "${state.state?.diamondTotal}")
                    }
                }, ErrorConsumer.instance)

        loadData()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.u, menu)
        val nightMode = mThemeUtils.isDarkStoredTheme
        val ic = resources.getDrawable(R.drawable.a0a)
        val itemGems = menu.findItem(R.id.bx)

        // In the dark theme the icon is tinted white. SRC_ATOP keeps the icon's shape and replaces
        // its colour.
        if (nightMode) {
            ic.setColorFilter(0xFFFFFFFF.toInt(), PorterDuff.Mode.SRC_ATOP)
        }
        itemGems.icon = ic

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.bx -> {
                RouteLauncher.openTransactions(1)
            }
        }
        // Returns true for every item, including ones this activity does not handle.
        return true
    }

    private fun loadData() {
        // Returns early if the layout lacks either view, because the branches below use both.
        findViewById<MultiStateView?>(PodcastR.id.multiStateView) ?: return
        findViewById<SwipeRefreshLayout?>(PodcastR.id.swipeRefreshLayout) ?: return
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // A null activeNetworkInfo means there is no active network, so it is treated as offline.
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting) {
            ToastUtils.showToastResource(R.string.k5)
            findViewById<MultiStateView>(PodcastR.id.multiStateView).viewState = MultiStateView.ViewState.ERROR
            findViewById<SwipeRefreshLayout>(PodcastR.id.swipeRefreshLayout).isRefreshing = false
        } else {
            // Hide the refresh indicator after two seconds
            this.findViewById<SwipeRefreshLayout?>(PodcastR.id.swipeRefreshLayout)?.postDelayed({ this.findViewById<SwipeRefreshLayout?>(PodcastR.id.swipeRefreshLayout)?.let { it.isRefreshing = false } }, 2000)

            // The returned stream is subscribed only to run it. The text views are updated by the
            // subscription set up in onCreate.
            mDataStore.transform(LiveBalanceReducer.RefreshBalanceAction(mLiveDataManager)).subscribe()
        }
    }

    /**
     * accept casts its argument to Throwable, so it only works as an error handler.
     */
    class ErrorConsumer<T> : Consumer<T> {
        override fun accept(t: T) {
            (t as Throwable).printStackTrace()
        }

        companion object {
            /**
             * The single shared instance is typed Any so it fits any subscribe error slot.
             */
            val instance = ErrorConsumer<Any>()
        }
    }
}
