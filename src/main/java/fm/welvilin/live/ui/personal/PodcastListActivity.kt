/*
 * Shows a paged list of the channels belonging to the user given by suid, fetched 20 at a time
 * from LiveDataManager.getUserChannels. onCreate wires the swipe refresh, the error view's retry
 * button, the adapter's load-more callback and item clicks to loadData, then starts the first
 * load. A full reload starts at offset 0, replaces the list and switches the MultiStateView
 * between content, empty and error. A load-more call appends the next page after the channels
 * already held. onCreate copies suid into the adapter, so suid must be set before then.
 */
package fm.welvilin.live.ui.personal

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.kennyc.view.MultiStateView

import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audio.radio.podcast.data.store.RootStore
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity
import app.deeplink.RouteLauncher
import fm.welvilin.audio.radio.podcast.ui.util.subscribe.SubscribeUtil
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import app.view.CustomLoadMoreView
import fm.welvilin.audio.radio.podcast.util.RxEventBus
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.b2.*

import javax.inject.Inject

@Route(path = "/live/personal/podcasts")
class PodcastListActivity : BaseSwipeActivity() {

    /**
     * Id of the user whose channels are listed, read from the "suid" intent extra; stays 0 when
     * absent.
     */
    @Autowired(name = "suid")
    @JvmField
    var suid: Int = 0

    @Inject
    lateinit var mAdapter: PodcastListAdapter
    @Inject
    lateinit var mLiveDataManager: LiveDataManager
    @Inject
    lateinit var dataManager: DataManager
    @Inject
    lateinit var mSubscribeUtil: SubscribeUtil
    @Inject
    lateinit var preferencesManager: PreferencesManager
    @Inject
    lateinit var rootStore: RootStore
    @Inject
    lateinit var rxEventBus: RxEventBus

    override fun injectActivity(component: ActivityComponent) {
        component.inject(this)
    }

    override fun getMainScrollableView(): View? {
        return null
    }

    override fun layoutResId(): Int {
        return R.layout.b2
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.b5))
        swipeRefreshLayout.setColorSchemeResources(R.color.kb)
        swipeRefreshLayout.setOnRefreshListener {
            loadData()
        }
        // The first load shows the LOADING state rather than the refresh spinner.
        swipeRefreshLayout.isRefreshing = false
        // The !! throws if the MultiStateView has no error view; its button shows LOADING and runs
        // a full reload.
        multiStateView.getView(MultiStateView.ViewState.ERROR)!!
                .findViewById<TextView>(R.id.button).setOnClickListener {
                    multiStateView.viewState = MultiStateView.ViewState.LOADING
                    loadData()
                }

        multiStateView.viewState = MultiStateView.ViewState.LOADING

        // Passes suid on to the adapter.
        mAdapter.suid = suid
        mAdapter.setLoadMoreView(CustomLoadMoreView())
        // Each load-more request appends the next page.
        mAdapter.setOnLoadMoreListener({
            loadData(true)
        },recyclerView)

        mAdapter.setOnItemClickListener { adapter, _, position ->
            val channel = adapter.getItem(position) as Channel
            // Opens the tapped channel, passing three empty strings.
            RouteLauncher.openChannelDetail(channel, "", "", "")
        }

        recyclerView.layoutManager = WrapLinearLayoutManager(this)
        recyclerView.adapter = mAdapter

        loadData()

    }

    /**
     * With isLoadMore false, this reloads the first page and sets the page state; with true, it
     * appends one page and reports to the adapter whether more may follow.
     */
    private fun loadData(isLoadMore: Boolean = false) {
        val offset = if (isLoadMore) mAdapter.itemCount else 0
        if (isLoadMore) {
            // itemCount also counts the load-more footer row, so a load-more page starts after the
            // channels themselves.
            @Suppress("NAME_SHADOWING")
            val offset = mAdapter.data.size
            mLiveDataManager.getUserChannels(suid,offset,20)
                    .observeOn(AndroidSchedulers.mainThread())
                    .lifecycleSubscribe({
                        // For example, with 20 channels held, a page of 20 gives 40 and
                        // loadMoreComplete allows the next request at offset 40; a page of 7 ends
                        // paging.
                        mAdapter.data.addAll(it.channelList)
                        mAdapter.notifyDataSetChanged()
                        // A full page means more channels may follow
                        if (it.channelList.size >= 20) {
                            mAdapter.loadMoreComplete()
                        } else {
                            mAdapter.loadMoreEnd(true)
                        }
                    }, {
                        it.printStackTrace()
                        // Completing on failure lets a later scroll ask for the same page again.
                        mAdapter.loadMoreComplete()
                    })
        } else {
            // Hide the refresh indicator after two seconds regardless of the result
            swipeRefreshLayout.postDelayed({
                // The safe call guards against the view being null when the delay ends.
                swipeRefreshLayout?.isRefreshing = false
            }, 2000)
            mLiveDataManager.getUserChannels(suid,offset,20)
                    .observeOn(AndroidSchedulers.mainThread())
                    .lifecycleSubscribe({
                        if (it.channelList.isNotEmpty()) {
                            multiStateView.viewState = MultiStateView.ViewState.CONTENT
                            // The list is replaced rather than appended, so a refresh drops any
                            // pages loaded before.
                            mAdapter.data.clear()
                            mAdapter.data.addAll(it.channelList)
                            mAdapter.notifyDataSetChanged()
                            // For example, 12 channels means no more pages, so further loading
                            // stops; exactly 20 leaves load-more on.
                            if (it.channelList.size < 20) {
                                mAdapter.loadMoreEnd(true)
                            }
                        } else {
                            // Channels shown before stay in the adapter, but the empty view covers
                            // them.
                            multiStateView.viewState = MultiStateView.ViewState.EMPTY
                        }
                    }, {
                        it.printStackTrace()
                        // The error view's button, wired in onCreate, retries the full reload.
                        multiStateView?.viewState = MultiStateView.ViewState.ERROR
                    })
        }
    }
}
