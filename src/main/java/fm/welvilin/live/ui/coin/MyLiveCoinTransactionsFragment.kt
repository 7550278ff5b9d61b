/*
 * Shows a paged list of live coin transactions in a RecyclerView with section headers, wrapped in
 * a MultiStateView that switches between loading, error, empty and content states. onViewCreated
 * wires the retry button, the empty view, the load-more listener and the section decoration, then
 * asks loadData for the first page. loadData requests 20 items from the live API on an IO thread
 * and handles the reply on the main thread. The adapter's data list is shared state: after every
 * update the decoration is handed that same list so its headers stay aligned with the rows.
 */
package fm.welvilin.live.ui.coin

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.kennyc.view.MultiStateView
import fm.welvilin.audio.radio.podcast.data.model.Result
import app.di.component.AppComponentImpl
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import app.view.CustomLoadMoreView
import app.deeplink.AppUtils
import app.toast.ToastUtils
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.SectionItemDecoration
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.model.data.account.TransactionItem
import fm.welvilin.live.model.data.account.Transactions
import app.live.cashout.CoinTransactionSectionTitles
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.android.synthetic.main.g0.*

class MyLiveCoinTransactionsFragment: BaseFragment() {

    @Inject
    lateinit var mAdapter: MyLiveCoinTransactionsAdapter

    @Inject
    lateinit var mLiveDataManager: LiveDataManager

    private lateinit var mItemDecoration: SectionItemDecoration<TransactionItem>

    // Handles a page of results: mode 0 appends a load-more page, mode 1 replaces the list with a
    // first page, and any other mode does nothing; pageSize decides whether paging continues.
    class LoadTransactionsCallback(private val mode: Int, private val pageSize: Int, private val fragment: MyLiveCoinTransactionsFragment): Consumer<Any> {
        @Suppress("unchecked_cast")
        override fun accept(t: Any) {
            when(mode) {
                0 -> {
                    val result = t as Result<Transactions>
                    fragment.mAdapter.data.addAll(result.data.lists)
                    fragment.mItemDecoration.setItems(fragment.mAdapter.data)
                    fragment.mAdapter.notifyDataSetChanged()
                    // A full page (20 of 20) keeps load-more enabled; a short page, say 12 items,
                    // tells the adapter there is nothing further to load.
                    if (result.data.lists.size >= pageSize) {
                        fragment.mAdapter.loadMoreComplete()
                    } else {
                        fragment.mAdapter.loadMoreEnd(true)
                    }
                }
                1 -> {
                    val result = t as Result<Transactions>
                    // setNewData swaps in the new list, so the decoration must be pointed at the
                    // adapter's data again on the next line.
                    fragment.mAdapter.setNewData(result.data.lists)
                    fragment.mItemDecoration.setItems(fragment.mAdapter.data)
                    // A full first page leaves the load-more state as it is, so scrolling to the
                    // end requests the next page.
                    if (result.data.lists.size < pageSize) {
                        fragment.mAdapter.loadMoreEnd(true)
                    }
                    // A first page with no items shows the empty view customised in onViewCreated
                    // instead of a blank list.
                    if (fragment.mAdapter.itemCount == 0) {
                        fragment.multiStateView.viewState = MultiStateView.ViewState.EMPTY
                    } else {
                        fragment.multiStateView.viewState = MultiStateView.ViewState.CONTENT
                    }
                }
            }
        }
    }

    // Only prints the stack trace; any on-screen error state is set before it by doOnError.
    object ErrorLogger: Consumer<Any> {
        override fun accept(t: Any) {
            (t as Throwable).printStackTrace()
        }
    }

    // Member injection with the values provided by the application component
    override fun injectFragment(component: FragmentComponent) {
        // The cast throws ClassCastException if any other FragmentComponent implementation is
        // passed in.
        val applicationComponent = (component as AppComponentImpl.AdapterSubcomponentImpl).appComponent
        applicationComponent.analyticsLogger.let {
            pageTracker = it
        }
        // The adapter is constructed here directly, not taken from the component.
        val adapter = MyLiveCoinTransactionsAdapter()
        mAdapter = adapter
        applicationComponent.liveData.let {
            mLiveDataManager = it
        }
    }

    override fun layoutResId(): Int {
        return R.layout.g0
    }

    override fun getMainScrollableView() = recyclerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The error view must exist, since !! throws otherwise; its button shows the loading state
        // and requests the first page again.
        val errorView = multiStateView.getView(MultiStateView.ViewState.ERROR)!!
        errorView.findViewById<View>(R.id.button).setOnClickListener {
            multiStateView.viewState = MultiStateView.ViewState.LOADING
            loadData(false)
        }
        // The empty view keeps only its text line; the image and message are hidden.
        multiStateView.getView(MultiStateView.ViewState.EMPTY)?.let {
            val emptyView: View = it
            val image: ImageView = emptyView.findViewById(R.id.qd)
            image.visibility = View.GONE
            val emptyText: TextView = emptyView.findViewById(R.id.qf)
            emptyText.setText(R.string.qo)
            val emptyMessage: TextView = emptyView.findViewById(R.id.qe)
            emptyMessage.visibility = View.GONE
        }

        // The reply is delivered on the main thread, so it cannot run before this method returns;
        // mItemDecoration is therefore set by the time the callback uses it.
        multiStateView.viewState = MultiStateView.ViewState.LOADING
        loadData(false)

        mAdapter.setLoadMoreView(CustomLoadMoreView())
        mAdapter.setOnLoadMoreListener({
            loadData(true)
        }, recyclerView)

        // Theme attributes resolve to resource ids first, which ContextCompat then turns into
        // colour values.
        val colorId = AppUtils.getThemeResourceId(context, R.attr.ed)
        val textColorId = AppUtils.getThemeResourceId(context, R.attr.eg)
        val config = SectionItemDecoration.Config<TransactionItem>()
        config.titleExtractor = CoinTransactionSectionTitles(this)
        config.backgroundColor = ContextCompat.getColor(context!!, colorId)
        config.headerHeight = resources.getDimension(R.dimen.g2).toInt()
        config.textColor = ContextCompat.getColor(context!!, textColorId)
        config.textSize = resources.getDimension(R.dimen.ln).toInt()
        config.textMargin = resources.getDimension(R.dimen.gs).toInt()
        mItemDecoration = SectionItemDecoration(config)
        mItemDecoration.offset = 0
        // The decoration reads the adapter's data list to build section titles, so it starts from
        // the adapter's current items.
        mItemDecoration.setItems(mAdapter.data)

        recyclerView.addItemDecoration(mItemDecoration)
        mItemDecoration.offset = 0

        recyclerView.layoutManager = WrapLinearLayoutManager(activity!!)
        recyclerView.adapter = mAdapter
    }

    fun loadData(isLoadMore: Boolean = false) {
        // For load-more the cursor is the time of the last loaded item, and last() throws if the
        // list is empty; a first load uses the current time instead.
        val since = if (isLoadMore) {
            (mAdapter.data.last() as TransactionItem).time
        } else {
            System.currentTimeMillis()
        }
        if (isLoadMore) {
            // bindToLifecycle ties the request to the fragment's lifecycle, so the callback is not
            // run after that lifecycle ends.
            mLiveDataManager.welvilinApi.liveCoinTransactions(since, 20).compose(bindToLifecycle())
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(
                    AndroidSchedulers
                        .mainThread())
                .subscribe(LoadTransactionsCallback(0, 20, this),
                    Consumer<Throwable> {
                        it.printStackTrace()
                        // Marking the load complete after a failure leaves load-more enabled, so
                        // the page can be requested again.
                        mAdapter.loadMoreComplete()
                    })
        } else if (!isDetached && multiStateView != null) {
            // Without a network connection the error state is shown instead of requesting
            val context = context
            // When there is no context, the connectivity check is skipped and the request is still
            // made.
            if (context != null) {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                // A network that is only connecting counts as connected here.
                val isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
                if (!isConnected) {
                    ToastUtils.showToastResource(R.string.k5)
                    multiStateView.viewState = MultiStateView.ViewState.ERROR
                    return
                }
            }
            // The first page is requested with mode 1, which replaces the list and chooses the
            // empty or content state.
            mLiveDataManager.welvilinApi.liveCoinTransactions(since, 20).compose(bindToLifecycle())
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(
                    AndroidSchedulers
                        .mainThread())
                // A failed first page shows the error view, whose button retries.
                .doOnError { multiStateView?.viewState = MultiStateView.ViewState.ERROR }
                .subscribe(LoadTransactionsCallback(1, 20, this), ErrorLogger)
        }
    }
}
