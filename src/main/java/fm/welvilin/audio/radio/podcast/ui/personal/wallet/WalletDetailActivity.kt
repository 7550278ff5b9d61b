/*
 * Shows a wallet screen with a horizontal, snapping row of BOX and ETH cards above a paged
 * transaction history for whichever card is centered. Wallet info comes from the root store:
 * onResume and pull-to-refresh cancel page loads, clear both cached lists and dispatch a refresh
 * action. onDataLoad then fills the cards and calls updateTransactionList, which either shows the
 * cached rows or fetches pages through getBoxList or getEthList. The two lists and their
 * disposables are shared state, and starting one wallet's fetch cancels the other's. The remote
 * value "wallet_menu_switch" decides whether the send/receive buttons and the card markers appear.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.wallet
import app.config.remote.getBoolean
import app.store.reducers.walletInfoState
import fm.welvilin.live.ui.bindUntilDestroy

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kennyc.view.MultiStateView
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.data.DataManager
import app.config.remote.RemoteConfigRepository as RemoteConfig
import fm.welvilin.audio.radio.podcast.data.model.wallet.Transaction
import fm.welvilin.audio.radio.podcast.data.model.wallet.WalletType
import wallet.state.WalletInfoState
import wallet.state.WalletInfoStateReducer
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import app.view.CustomLoadMoreView
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.cc.*
import javax.inject.Inject

@Route(path = "/app/wallet/detail")
class WalletDetailActivity : BaseWalletActivity(), View.OnClickListener {
    @Inject
    lateinit var adapter: TransactionHistoryAdapter

    @Inject
    internal lateinit var mDataManager: DataManager

    @Inject
    lateinit var clickUtils: SingleClickUtil

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Autowired
    @JvmField
    var tab: String? = null

    /**
     * Per-wallet caches of loaded rows. Their size sets the next page number, so they must be
     * cleared before a full reload, as onResume and refresh do, or new pages would be appended
     * after old rows.
     */
    private val boxTransactionList = mutableListOf<Transaction>()
    private val ethTransactionList = mutableListOf<Transaction>()
    /**
     * Handles for in-flight page requests. A handle that is not yet disposed makes the matching
     * get*List call return without starting a second request.
     */
    private var boxDisposable: Disposable? = null
    private var ethDisposable: Disposable? = null

    @Inject
    lateinit var cardAdapter: CardAdapter

    /**
     * Keeps one card centered in account_list; findSnapView on it decides which wallet is current.
     */
    private val linearSnapHelper = LinearSnapHelper()


    override fun injectActivity(component: ActivityComponent) {
        component.inject(this)
    }

    /**
     * Finds the centered card by its index among the laid-out children, using 0 if no child
     * matches. It returns without doing anything when account_list has no layout manager.
     */
    private fun updateTransactionList(isShowLoading: Boolean) {
        // index of the card currently snapped to the center
        val currentPos = account_list.layoutManager?.let {
            val centerView = linearSnapHelper.findSnapView(account_list.layoutManager)
            var current = 0
            for (index in 0 until it.childCount) {
                val view = it.getChildAt(index)
                if (centerView == view) {
                    current = index
                    break
                }
            }
            // Before any card is laid out, the tab extra decides: "ETH" maps to 1, and anything
            // else stays 0.
            if (it.childCount == 0) {
                if (tab == WalletType.ETH.type) {
                    current = 1
                }
            }
            current
        } ?: return

        if (currentPos == 0) {
            setTitle(WalletType.BOX.type)
            // BOX shows the buttons for switch values 1 to 3; ETH, further down, only for 3. A
            // missing config reads as 0, which hides them for both.
            btn_layout.isVisible = (remoteConfig.remoteConfig?.getLong("wallet_menu_switch") ?: 0L).toInt() in 1..3
            send.isEnabled = remoteConfig.getBoolean("wallet_box_send_enable")

            box_select_status.setImageResource(R.drawable.a2e)
            eth_select_status.setImageResource(R.drawable.a2f)
            // An empty cache fetches the first page; otherwise cached rows are shown with no
            // request. With isShowLoading false (the call from onDataLoad), the swipe spinner is
            // the only load indicator.
            if (boxTransactionList.size == 0) {
                if (isShowLoading) {
                    multiStateView.viewState = MultiStateView.ViewState.LOADING
                }
                getBoxList()
            } else {
                multiStateView.viewState = MultiStateView.ViewState.CONTENT
                // The wallet type is set before replaceData so the rows bind against the right
                // wallet.
                adapter.setMWalletType(WalletType.BOX)
                adapter.replaceData(boxTransactionList)
            }


        } else if (currentPos == 1) {
            setTitle(WalletType.ETH.type)
            btn_layout.isVisible = (remoteConfig.remoteConfig?.getLong("wallet_menu_switch") ?: 0L).toInt() == 3

            send.isEnabled = remoteConfig.getBoolean("wallet_eth_send_enable")
            box_select_status.setImageResource(R.drawable.a2f)
            eth_select_status.setImageResource(R.drawable.a2e)
            if (ethTransactionList.size == 0) {
                if (isShowLoading) {
                    multiStateView.viewState = MultiStateView.ViewState.LOADING
                }
                getEthList()
            } else {
                multiStateView.viewState = MultiStateView.ViewState.CONTENT
                adapter.setMWalletType(WalletType.ETH)
                adapter.replaceData(ethTransactionList)
            }
        }
    }


    override fun layoutResId(): Int {
        return R.layout.cc
    }

    override fun getMainScrollableView(): View {
        return recyclerView
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle((if (tab == WalletType.ETH.type) WalletType.ETH else WalletType.BOX).type)

        // Hides the sg view inside the error layout and routes its retry button to onClick, which
        // reloads the current wallet's list.
        val errView = multiStateView!!.getView(MultiStateView.ViewState.ERROR)!!

        errView.findViewById<TextView>(R.id.sg).visibility = View.GONE

        val retryBtn = errView.findViewById<TextView>(R.id.button)
        retryBtn.setOnClickListener(this)

        multiStateView.viewState = MultiStateView.ViewState.LOADING
        // Runs once after the first layout. It sizes the loading, empty and error views to
        // main_content minus top_layout and appbar, e.g. 1800 - 400 - 150 = 1250 px. Reassigning
        // layoutParams applies the new height, and removing the listener stops this from running
        // again on later layouts.
        multiStateView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val mainContentHeight = main_content.height - top_layout.height - appbar.height
                multiStateView!!.getView(MultiStateView.ViewState.LOADING)!!.apply {
                    layoutParams.height = mainContentHeight
                    layoutParams = layoutParams
                }

                multiStateView!!.getView(MultiStateView.ViewState.EMPTY)!!.apply {
                    layoutParams.height = mainContentHeight
                    layoutParams = layoutParams
                }

                multiStateView!!.getView(MultiStateView.ViewState.ERROR)!!.apply {
                    layoutParams.height = mainContentHeight
                    layoutParams = layoutParams
                }
                multiStateView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

        })

        send.setOnClickListener(this)
        receive.setOnClickListener(this)

        swipeRefreshLayout.setColorSchemeResources(R.color.kb)
        // Same reset as onResume: cancel both loads, drop both caches, then ask the store to
        // refresh.
        swipeRefreshLayout.setOnRefreshListener {
            boxDisposable?.dispose()
            ethDisposable?.dispose()
            boxTransactionList.clear()
            ethTransactionList.clear()
            // reload the wallet info
            mRootStore.transform(WalletInfoStateReducer.RefreshAction(mDataManager)).subscribe()

            // the history reloads once the wallet info has come (onDataLoad): its rows read the info
        }
        hideSwipeRefresh()

        // With the ETH tab, stackFromEnd lays the cards out from the end, so the ETH card is the
        // one on screen first.
        account_list.layoutManager = WrapLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false).apply {
            if (tab == WalletType.ETH.type) stackFromEnd = true
        }
        account_list.adapter = cardAdapter
        account_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // State 0 is RecyclerView.SCROLL_STATE_IDLE. Once the snap has settled, the list
                // is refreshed for the newly centered card, showing the loading view if a fetch is
                // needed.
                if (newState == 0) {
                    updateTransactionList(true)
                }
            }
        })
        linearSnapHelper.attachToRecyclerView(account_list)

        // For switch values 0 or 1, including a missing config, the selection markers are hidden.
        // INVISIBLE keeps their space in the layout.
        if ((remoteConfig.remoteConfig?.getLong("wallet_menu_switch") ?: 0L).toInt() in 0..1) {
            box_select_status.visibility = View.INVISIBLE
            eth_select_status.visibility = View.INVISIBLE
        }

        recyclerView.layoutManager = WrapLinearLayoutManager(this)
        recyclerView.adapter = adapter

        adapter.notifyDataSetChanged()
        adapter.setLoadMoreView(CustomLoadMoreView())
        // Paging fetches the next page for the centered wallet. The in-flight check in each
        // get*List keeps repeated triggers from issuing duplicate requests.
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            when (getCurTabWalletType()) {
                WalletType.BOX -> getBoxList()
                WalletType.ETH -> getEthList()
                else -> {
                }
            }
        }, recyclerView)

        // Store states are handled on the main thread until the activity is destroyed. Stream
        // errors are only printed.
        mRootStore.observeReportStates()
                .compose(bindUntilDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onDataLoad, DataLoadErrorHandler)
    }

    /**
     * While loading, the swipe spinner shows; on error, it is hidden. Any other state must be a
     * WalletResult with non-null info, or the cast or !! throws. If handleWalletError reports the
     * code as an error, the cards and list are left untouched.
     */
    private fun onDataLoad(it: WalletInfoState) {
        if (it.loading) {
            if (!swipeRefreshLayout.isRefreshing)
                swipeRefreshLayout.isRefreshing = true
        } else if (it.error) {
            hideSwipeRefresh()
        } else {
            val code = (it.state as WalletInfoState.WalletResult).code
            val hadError = handleWalletError(code)

            if (!hadError) {
                hideSwipeRefresh()
                cardAdapter.walletInfo = (it.state as WalletInfoState.WalletResult).info!!
                cardAdapter.notifyDataSetChanged()
                updateTransactionList(false)


            }
        }
    }

    /**
     * Every return to this screen discards cached rows and reloads the wallet info, and the
     * history follows through onDataLoad.
     */
    override fun onResume() {
        super.onResume()

        boxDisposable?.dispose()
        ethDisposable?.dispose()
        boxTransactionList.clear()
        ethTransactionList.clear()
        // reload the wallet info
        mRootStore.transform(WalletInfoStateReducer.RefreshAction(mDataManager)).subscribe()

        // the history reloads once the wallet info has come (onDataLoad): its rows read the info
    }

    private fun hideSwipeRefresh() {
        if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false
    }

    /**
     * With no rows on screen, the full error view is shown. Otherwise the rows are kept and only
     * the load-more footer is marked as failed.
     */
    private fun onTransactionLoadError(list: List<Transaction>) {
        if (list.isEmpty()) {
            multiStateView.viewState = MultiStateView.ViewState.ERROR
        } else {
            adapter.loadMoreFail()
        }
    }

    /**
     * Clicks are throttled by tryAcquire and ignored until wallet info has loaded. The cast
     * expects a non-null state to be a WalletResult.
     */
    override fun onClick(v: View) {
        if (!clickUtils.tryAcquire()) {
            return
        }

        if (mRootStore.walletInfoState().state == null || (mRootStore.walletInfoState().state as WalletInfoState.WalletResult).info == null) {
            return
        }

        when (v.id) {

            R.id.send -> {

                ARouter.getInstance().build("/app/wallet/send").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withString("wallet_type", getCurTabWalletType().type).navigation()

            }
            R.id.receive -> {
                ARouter.getInstance().build("/app/wallet/receive").withString("wallet_type", getCurTabWalletType().type).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation()

            }

            R.id.button -> {
                updateTransactionList(true)
            }

        }
    }

    /**
     * Fetches the next BOX page unless one is already in flight. It cancels any ETH request so
     * that only one wallet's result writes to the shared adapter and state view.
     */
    private fun getBoxList() {
        if (boxDisposable != null && !boxDisposable!!.isDisposed) return
         ethDisposable?.dispose()

        // Pages are 20 rows, so 45 loaded rows give page 2 and 0 rows give page 0.
        val nextPage = boxTransactionList.size / 20
        boxDisposable = mDataManager.walletApi.getBoxWalletTransaction(nextPage, 20, WalletType.BOX.type)
                .compose(bindUntilDestroy())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // A failed load shows the error view, or the load-more failure when rows are shown.
                .doOnError { onTransactionLoadError(boxTransactionList) }
                .subscribe({ result ->
                    val hadError = handleWalletError(result.code)
                    if (!hadError) {
                        boxTransactionList.addAll(result.data.transactions)

                        if (boxTransactionList.isNullOrEmpty()) {
                            multiStateView.viewState = MultiStateView.ViewState.EMPTY
                        } else {
                            multiStateView.viewState = MultiStateView.ViewState.CONTENT
                            adapter.setMWalletType(WalletType.BOX)
                            adapter.replaceData(boxTransactionList)
                            // A page with fewer than 20 rows, e.g. 13, means there is no more
                            // data, so paging ends. A full page lets load-more fire again.
                            if (result.data.transactions.size < 20) {
                                adapter.loadMoreEnd(true)
                            } else {
                                adapter.loadMoreComplete()
                            }
                        }
                    }

                }, BoxLoadErrorHandler)
    }

    /**
     * Runs the same centered-card search as updateTransactionList but with no tab fallback. Index
     * 1 maps to ETH; 0, any other index, or no layout manager maps to BOX.
     */
    private fun getCurTabWalletType(): WalletType {
        return account_list.layoutManager?.let {
            val centerView = linearSnapHelper.findSnapView(account_list.layoutManager)
            var current = 0
            for (index in 0 until it.childCount) {
                val view = it.getChildAt(index)
                if (centerView == view) {
                    current = index
                    break
                }
            }
            current
        }?.let { currentPos ->
            when (currentPos) {
                0 -> WalletType.BOX
                1 -> WalletType.ETH
                else -> WalletType.BOX
            }
        } ?: WalletType.BOX
    }

    /**
     * These handlers only print the error. The view state for a failed page load is set earlier by
     * doOnError.
     */
    object BoxLoadErrorHandler : Consumer<Any> {
        override fun accept(t: Any) {
            (t as Throwable).printStackTrace()
        }
    }

    object EthLoadErrorHandler : Consumer<Any> {
        override fun accept(t: Any) {
            (t as Throwable).printStackTrace()
        }
    }

    object DataLoadErrorHandler : Consumer<Any> {
        override fun accept(t: Any) {
            (t as Throwable).printStackTrace()
        }
    }


    /**
     * Mirrors getBoxList for ETH, calling the same endpoint with the ETH type and cancelling any
     * BOX request first.
     */
    private fun getEthList() {
        if (ethDisposable != null && !ethDisposable!!.isDisposed) return
         boxDisposable?.dispose()
        val nextPage = ethTransactionList.size / 20
        ethDisposable = mDataManager.walletApi.getBoxWalletTransaction(nextPage, 20, WalletType.ETH.type)
                .compose(bindUntilDestroy())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // A failed load shows the error view, or the load-more failure when rows are shown.
                .doOnError { onTransactionLoadError(ethTransactionList) }
                .subscribe({ result ->
                    val hadError = handleWalletError(result.code)
                    if (!hadError) {
                        ethTransactionList.addAll(result.data.transactions)

                        if (ethTransactionList.isNullOrEmpty()) {
                            multiStateView.viewState = MultiStateView.ViewState.EMPTY
                        } else {
                            multiStateView.viewState = MultiStateView.ViewState.CONTENT
                            adapter.setMWalletType(WalletType.ETH)
                            adapter.replaceData(ethTransactionList)
                            if (result.data.transactions.size < 20) {
                                adapter.loadMoreEnd(true)
                            } else {
                                adapter.loadMoreComplete()
                            }
                        }
                    }

                }, EthLoadErrorHandler)
    }
}
