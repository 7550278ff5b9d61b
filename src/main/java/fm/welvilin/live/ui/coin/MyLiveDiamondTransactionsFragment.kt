/*
 * Shows a paged list of live diamond transactions, with a MultiStateView that switches between
 * loading, content, empty and error states, and section headers drawn over the list. onViewCreated
 * wires the retry and empty views, starts a fresh load, hooks the adapter's load-more to further
 * pages and builds the section decoration. loadData asks the API for 20 items before a time
 * cursor, and TransactionsConsumer then appends or replaces the adapter's list. After each change
 * to the list it calls setItems, so the decoration's headers follow the same data.
 */
package fm.welvilin.live.ui.coin

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.kennyc.view.MultiStateView
import fm.welvilin.audio.radio.podcast.data.model.Result
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import app.deeplink.AppUtils
import app.toast.ToastUtils
import app.view.CustomLoadMoreView
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.SectionItemDecoration
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.model.data.account.TransactionItem
import fm.welvilin.live.model.data.account.Transactions
import app.live.cashout.DiamondTransactionSectionTitles
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class MyLiveDiamondTransactionsFragment : BaseFragment() {

    @Inject
    lateinit var mAdapter: MyLiveDiamondTransactionsAdapter

    @Inject
    lateinit var mLiveDataManager: LiveDataManager

    /**
     * Created in onViewCreated after the first loadData call; the consumer that uses it only runs
     * on a later main-thread message, once it is assigned.
     */
    lateinit var mItemDecoration: SectionItemDecoration<TransactionItem>

    override fun injectFragment(component: FragmentComponent) {
        component.inject(this)
    }

    /**
     * A load-more request skips the detach, view and network checks and only ends the load-more
     * footer on failure; a fresh load checks that the view exists and the network is up before
     * calling the API.
     */
    fun loadData(isLoadMore: Boolean = false) {
        // Paging cursor: time of the last loaded item, or now for a fresh load
        val timeId = if (isLoadMore) {
            // The cursor is the last loaded item's time; an empty list falls back to the current
            // time, the same cursor a fresh load uses.
            if (mAdapter.itemCount > 0) {
                val lastItem = mAdapter.data.last()
                lastItem.time
            } else {
                System.currentTimeMillis()
            }
        } else {
            System.currentTimeMillis()
        }

        if (isLoadMore) {
            mLiveDataManager.welvilinApi
                .liveDiamondTransactions(timeId, 20)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TransactionsConsumer(0, 20, this), Consumer<Throwable> {
                    it.printStackTrace()
                    mAdapter.loadMoreComplete()
                })
            return
        }

        // A detached fragment gets no fresh request and no state change.
        if (isDetached) {
            return
        }

        // Without the MultiStateView there is nothing to show states on; this check is what lets
        // the ERROR assignment below use !!.
        if (view?.findViewById<MultiStateView>(R.id.multiStateView) == null) {
            return
        }

        // When the context is null the connectivity check is skipped and the request is still
        // sent.
        context?.let {
            val connManager = it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val mNetworkInfo = connManager.activeNetworkInfo
            if (mNetworkInfo == null || !mNetworkInfo.isConnectedOrConnecting) {
                ToastUtils.showToastResource(R.string.no_network)
                view?.findViewById<MultiStateView>(R.id.multiStateView)!!.viewState = MultiStateView.ViewState.ERROR
                return
            }
        }
        mLiveDataManager.welvilinApi
            .liveDiamondTransactions(timeId, 20)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // A failed fresh load shows the ERROR state, whose retry button loads again.
            .doOnError { view?.findViewById<MultiStateView>(R.id.multiStateView)?.viewState = MultiStateView.ViewState.ERROR }
            .subscribe(TransactionsConsumer(1, 20, this), ErrorLogger)
    }


    /**
     * Shared error handler for fresh loads; it prints the stack trace and changes no view state.
     */
    object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }
    }

    /** action 0 appends a loaded page, action 1 replaces the list with a fresh one. */
    class TransactionsConsumer(
        private val action: Int,
        private val pageSize: Int,
        private val fragment: MyLiveDiamondTransactionsFragment
    ) : Consumer<Result<Transactions>> {
        /**
         * The adapter's data list is changed in place, so setItems is called again each time to
         * keep the decoration's items in step.
         */
        override fun accept(result: Result<Transactions>) {

            when (action) {
                0 -> {
                    fragment.mAdapter.data.addAll(result.data.lists)
                    fragment.mItemDecoration.setItems(fragment.mAdapter.data)
                    fragment.mAdapter.notifyDataSetChanged()
                    // Example: 20 items with pageSize 20 gives loadMoreComplete, so scrolling can
                    // request another page; 7 items give loadMoreEnd(true), so no more pages are
                    // requested.
                    if (result.data.lists.size >= pageSize)
                        fragment.mAdapter.loadMoreComplete()
                    else
                        fragment.mAdapter.loadMoreEnd(true)
                }
                1 -> {
                    fragment.mAdapter.setNewData(result.data.lists)
                    fragment.mItemDecoration.setItems(fragment.mAdapter.data)
                    // A short first page also ends paging, so load-more never fires for a list
                    // that already ended.
                    if (result.data.lists.size < pageSize)
                        fragment.mAdapter.loadMoreEnd(true)
                    // The state follows the adapter's count after setNewData: zero items shows
                    // EMPTY, anything else shows CONTENT.
                    if (fragment.mAdapter.itemCount == 0) {
                        val multiState = fragment.view?.findViewById<MultiStateView>(R.id.multiStateView)
                        multiState!!.viewState = MultiStateView.ViewState.EMPTY
                    } else {
                        val multiState = fragment.view?.findViewById<MultiStateView>(R.id.multiStateView)
                        multiState!!.viewState = MultiStateView.ViewState.CONTENT
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The recycler view is the fragment's main scrolling view, or null before the view exists.
     */
    override fun getMainScrollableView(): View? {
        return view?.findViewById<RecyclerView>(R.id.recyclerView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retry in the error view shows LOADING and starts a fresh load from the current time.
        view.findViewById<MultiStateView>(R.id.multiStateView)
            .getView(MultiStateView.ViewState.ERROR)!!
            .findViewById<View>(R.id.button).setOnClickListener {
                view.findViewById<MultiStateView>(R.id.multiStateView)
                    .viewState = MultiStateView.ViewState.LOADING
                loadData()
            }
        val emptyView = view.findViewById<MultiStateView>(R.id.multiStateView)
            .getView(MultiStateView.ViewState.EMPTY)

        // The empty view keeps only its title, set to the diamond transactions text; the icon and
        // message are hidden.
        emptyView?.let {
            val iconImg = it.findViewById<ImageView>(R.id.empty_icon)
            iconImg.visibility = View.GONE
            val iconTitle = it.findViewById<TextView>(R.id.empty_title)
            iconTitle.setText(R.string.live_diamond_transactions_empty)
            val iconDesc = it.findViewById<TextView>(R.id.empty_msg)
            iconDesc.visibility = View.GONE
        }

        // LOADING is shown until the first consumer result or error sets another state.
        view.findViewById<MultiStateView>(R.id.multiStateView)
            .viewState = MultiStateView.ViewState.LOADING
        loadData(false)

        mAdapter.setLoadMoreView(CustomLoadMoreView())
        // Reaching the list's end loads the next page before the last item's time.
        mAdapter.setOnLoadMoreListener({
            loadData(true)
        }, view.findViewById<RecyclerView>(R.id.recyclerView))

        // Theme attributes are resolved to color resource ids, then to colors below.
        val sectionTitleBgColorId = AppUtils.getThemeResourceId(context, R.attr.section_title_bg_color)
        val sectionTitleColorId = AppUtils.getThemeResourceId(context, R.attr.section_title_text_color)

        val config = SectionItemDecoration.Config<TransactionItem>()
        config.titleExtractor = DiamondTransactionSectionTitles(this)
        config.backgroundColor = ContextCompat.getColor(context!!, sectionTitleBgColorId)
        config.headerHeight = resources.getDimension(R.dimen.section_header_height).toInt()
        config.textColor = ContextCompat.getColor(context!!, sectionTitleColorId)
        config.textSize = resources.getDimension(R.dimen.section_title_text_size).toInt()
        config.textMargin = resources.getDimension(R.dimen.section_title_margin).toInt()

        // The decoration starts with the adapter's current list, which the consumer refreshes on
        // each result.
        mItemDecoration = SectionItemDecoration<TransactionItem>(config)
        mItemDecoration.offset = 0
        mItemDecoration.setItems(mAdapter.data)
        mItemDecoration.offset = 0
        view.findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(mItemDecoration)

        view.findViewById<RecyclerView>(R.id.recyclerView).run {
            // The layout manager and adapter are attached after the decoration and load-more
            // listener are set up.
            layoutManager = WrapLinearLayoutManager(activity!!)
            adapter = mAdapter
        }
    }

    override fun layoutResId(): Int = R.layout.fragment_live_diamond_transactions


}
