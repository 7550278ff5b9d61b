/*
 * Shows a list of channels in a RecyclerView, with paging, item clicks and impression tracking.
 * onCreateView inflates the layout, binds the views and registers scroll and layout listeners on
 * the root view. onViewCreated builds the loading, empty and error views and wires the injected
 * adapter. Each layout or scroll change asks the adapter to report visible impressions, which
 * reach trackChannelImpression through the adapter's listener. onDestroyView undoes the adapter
 * and listener setup. Subclasses supply refreshData, while load-more, click and impression
 * handling cast this to SearchAudiobooksFragment.
 */
package fm.welvilin.audio.radio.podcast.ui.base.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import butterknife.BindView
import butterknife.ButterKnife
import com.chad.library.adapter.base.BaseQuickAdapter
import app.deeplink.RouteLauncher
import app.view.CustomLoadMoreView
import app.tracking.ChannelPositionListener
import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import fm.welvilin.audio.radio.podcast.ui.search.SearchActivity
import fm.welvilin.audio.radio.podcast.ui.search.audiobook.SearchAudiobooksFragment
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import app.ui.WindowUtils
import fm.welvilin.audiobook.radio.podcastz.R
import javax.inject.Inject

abstract class ChannelBaseFragment : BaseFragment(), BaseQuickAdapter.RequestLoadMoreListener,
        ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Injected adapter; it must be set before onViewCreated, where it is attached to the
     * RecyclerView and given its listeners.
     */
    @Inject
    lateinit var adapter: ChannelBaseAdapter

    var loadingView: View? = null
    var emptyView: View? = null
    var errorView: View? = null

    @BindView(R.id.aek)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.ag9)
    lateinit var mRootView: View

    val pageSize = 30

    /**
     * Page counter, starting at zero; the shown code only declares it and leaves its use to
     * subclasses.
     */
    var page = 0


    override fun getContentView(): View
        = mRecyclerView

    override fun getLayoutId(): Int {
        return R.layout.fl
    }

    abstract fun refreshData()

    /**
     * Called by the error view's button, so a retry reloads through the subclass's refreshData.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onRetryClick(view: View) {
        refreshData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Binding must come before registering the listeners, because mRootView is a lateinit
        // field that ButterKnife fills in.
        return inflater.inflate(getLayoutId(), container, false).apply {
            ButterKnife.bind(this@ChannelBaseFragment, this)
            WindowUtils.addScrollAndLayoutListeners(mRootView, this@ChannelBaseFragment, this@ChannelBaseFragment)
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter and removing the listeners here pairs with the setup in
        // onCreateView and onViewCreated, so the fragment stops getting callbacks for a destroyed
        // view.
        mRecyclerView.adapter = null
        WindowUtils.removeScrollAndLayoutListeners(mRootView, this, this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inflated against the RecyclerView's parent only to get layout params; attachToRoot is
        // false, so the views are held but not shown.
        loadingView = layoutInflater.inflate(R.layout.oa, mRecyclerView.parent as ViewGroup, false)
        emptyView = layoutInflater.inflate(R.layout.ow, mRecyclerView.parent as ViewGroup, false)
        errorView = layoutInflater.inflate(R.layout.nc, mRecyclerView.parent as ViewGroup, false).apply {
            findViewById<View>(R.id.button)?.run {
                setOnClickListener { onRetryClick(it) }
            }
        }

        mRecyclerView.layoutManager = WrapLinearLayoutManager(context)
        mRecyclerView.adapter = adapter
        // Turning off change animations stops flicker when rows are updated in place; the cast
        // needs the animator to be a SimpleItemAnimator.
        mRecyclerView.itemAnimator.apply {
            (this as SimpleItemAnimator).supportsChangeAnimations = false
        }
        adapter.setLoadMoreView(CustomLoadMoreView())
        adapter.setOnLoadMoreListener(this)
        adapter.setOnItemClickListener { quickAdapter, itemView, position ->
            onChannelItemClick(quickAdapter, itemView, position)
        }
        adapter.listener = ChannelPositionListener { itemView, channel, position ->
            trackChannelImpression(itemView, channel, position)
        }
    }

    /**
     * The cast requires the concrete fragment to be a SearchAudiobooksFragment, or it throws
     * ClassCastException.
     */
    override fun onLoadMoreRequested() {
        (this as SearchAudiobooksFragment).fetchSearchResults()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Both this and onScrollChanged re-report impressions, so items are counted when they first
     * become visible after a layout pass or a scroll.
     */
    override fun onGlobalLayout() {
        adapter.reportVisibleImpressions()
    }


    override fun onScrollChanged() {
        adapter.reportVisibleImpressions()
    }

    fun trackChannelImpression(view: View, data: Channel?, channel: Int) {
        val fragment = this as SearchAudiobooksFragment
        // Subscribed channels are passed to subscribeChannel with the "imp" tag; others are logged
        // only if checkSubscriptionLimit returns true.
        if (data != null) {
            if (fragment.rootStore.subscribedStatus.cids.contains(data.cid)) {
                fragment.subscribeUtil.subscribeChannel(fragment.context, data, "imp", true, false)
            } else if (fragment.subscribeUtil.checkSubscriptionLimit(fragment.context)) {
                // Source tag: prefix + keyword + suffix chosen by the adapter's highlight state
                val source = fragment.searchLogPrefix + fragment.keyword +
                        (if (fragment.adapter.isNearTop(data)) fragment.firstPageSuffix else fragment.notFirstPageSuffix)
                fragment.subscribeUtil.onChannelSubscribed(data, "imp_$source")
            }
        }
    }

    fun onChannelItemClick(adapter: BaseQuickAdapter<*, *>, view: View,
                           position: Int) {
        // A null item at this position means nothing is opened or logged.
        val item = adapter.getItem(position) as Channel?
        val fragment = this as SearchAudiobooksFragment
        if (item != null) {
            val source = fragment.searchLogPrefix + fragment.keyword +
                    (if (fragment.adapter.isNearTop(item)) fragment.firstPageSuffix else fragment.notFirstPageSuffix)
            RouteLauncher.openChannelDetail(item, "", "", source)
            val eventLogger = fragment.pageTracker
            val cid = item.cid
            // Records the click for the daily usage count, logs it with its source and cid, and
            // sets quitLogged on the host SearchActivity.
            eventLogger.trackDailyUsageLimit("channel_clk")
            eventLogger.analytics.logEvent("channel_clk", source, cid)
            if (fragment.activity is SearchActivity) {
                (fragment.activity as SearchActivity).quitLogged = true
            }
        }
    }
}
