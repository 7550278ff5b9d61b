/*
 * Shows the user's own replay episodes in a paged list and moves a multi-state container through
 * loading, error, empty and content states. Every load goes through loadData, which asks
 * getMyReplays for 20 items sorted "desc" on the io scheduler and passes the result to
 * LoadDataConsumer or LoadErrorConsumer on the main thread. Those consumers use a type flag, 1 for
 * a fresh load and 0 for a further page, to choose between replacing and appending and to pick the
 * state to show. A fresh load runs on every resume, from the error button and after a confirmed
 * delete.
 */
package fm.welvilin.live.ui.replays

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.kennyc.view.MultiStateView

import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audio.radio.podcast.data.model.EpisodeBundle
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import app.toast.ToastUtils as ToastUtil
import app.view.CustomLoadMoreView
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_live_my_replays.*

class LiveMyReplaysFragment : BaseFragment() {


    @Inject
    lateinit var mAdapter: LiveMyReplaysAdapter

    @Inject
    lateinit var mLiveDataManager: LiveDataManager

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var rootStore: RootStore

    // The lateinit fields below stay unset until this runs, and reading any of them earlier throws
    // UninitializedPropertyAccessException.
    override fun injectFragment(component: FragmentComponent) {
        component.inject(this)
    }

    override fun getMainScrollableView(): View? = null

    override fun layoutResId() = R.layout.g3

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The retry button shows the loading state and starts a fresh load, which repeats the
        // network check. The !! throws if the layout has no error view.
        multiStateView.getView(MultiStateView.ViewState.ERROR)!!.run {
            findViewById<View>(R.id.button).setOnClickListener {
                multiStateView.viewState = MultiStateView.ViewState.LOADING
                loadData()
            }
        }

        multiStateView.getView(MultiStateView.ViewState.EMPTY)?.run {
            findViewById<ImageView>(R.id.qd).setImageResource(
                    R.drawable.sh)
            findViewById<TextView>(R.id.qf).setText(R.string.tc)
            findViewById<TextView>(R.id.qe).setText(R.string.td)
        }
        // Starts in the loading state. The first data arrives from onResume, not from here.
        multiStateView.viewState = MultiStateView.ViewState.LOADING

        mAdapter.setLoadMoreView(CustomLoadMoreView())
        // Reaching the end of the list calls loadData with isLoadMore set, which appends the next
        // page at the current item count.
        mAdapter.setOnLoadMoreListener({ loadData(isLoadMore = true) }, recyclerView)

        // The adapter passes an episode id here. The list refreshes only when the server reports
        // isDeleted, and any error is only printed, so the list stays as it was.
        mAdapter.deleteCallback =  { id: String ->
            dataManager.welvilinApi.deleteMyEpisode(id).map { it.data }
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { result ->
                        if (result.isDeleted) {
                            // Reloads from offset 0, so the deleted row disappears only after the
                            // server list is fetched again.
                            loadData()
                        }

                    }, PrintErrorConsumer)
        }


        recyclerView.layoutManager = WrapLinearLayoutManager(context)
        recyclerView.adapter = mAdapter

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, coming back to the screen always refetches the first
        // page and replaces the list.
        loadData(isLoadMore = false)
    }

    // A fresh load first checks the network and shows the error state when offline
    fun loadData(isLoadMore: Boolean = false) {
        // The next page starts after the rows already shown. For example, with 40 rows loaded the
        // request asks for offset 40 and limit 20.
        val offset = if (isLoadMore) {
            mAdapter.data.size
        } else {
            0
        }
        val limit = 20

        // Load-more skips the network check and the view guard. Type 0 makes the consumers append
        // rows and change only the footer.
        if (isLoadMore) {
            mLiveDataManager.welvilinApi
                    .getMyReplays(offset, limit, "desc")
                    .map { it.data }
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LoadDataConsumer(0, limit, this),
                            LoadErrorConsumer(0, this))
        } else {
            // Skips the load when the fragment is detached or its view is gone, because the
            // consumers write to multiStateView.
            if (!isDetached && multiStateView != null) {
                context?.let { c ->
                    val cm = c.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork = cm.activeNetworkInfo
                    // A null activeNetworkInfo counts as offline.
                    val isConnected = activeNetwork?.isConnectedOrConnecting == true
                    if (!isConnected) {
                        ToastUtil.show(R.string.k5)
                        multiStateView.viewState = MultiStateView.ViewState.ERROR
                        return
                    }
                }
                mLiveDataManager.welvilinApi
                        .getMyReplays(offset, limit, "desc")
                        .map { it.data }
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(LoadDataConsumer(1, limit, this),
                                LoadErrorConsumer(1, this))
            }
        }
    }


    // pageSize is the requested limit, so a page shorter than it means the server has no more
    // items.
    internal class LoadDataConsumer(private val type: Int, private val pageSize: Int, private val fragment: LiveMyReplaysFragment) : Consumer<EpisodeBundle> {
        override fun accept(bundle: EpisodeBundle) {
            if (type != 0) {
                fragment.mAdapter.setNewData(bundle.episodeList)
                // For example, a fresh load that returns 7 of 20 turns off load-more, while
                // exactly 20 leaves it on.
                if (bundle.episodeList.size < pageSize) {
                    fragment.mAdapter.loadMoreEnd(true)
                }
                // The check runs after the list is replaced, so an empty first page shows the
                // empty view.
                if (fragment.mAdapter.data.isEmpty() == true) {
                    fragment.multiStateView.viewState = MultiStateView.ViewState.EMPTY
                } else {
                    fragment.multiStateView.viewState = MultiStateView.ViewState.CONTENT
                }
            } else {
                // Appends the page. A full page of 20 calls loadMoreComplete, and anything shorter
                // ends load-more.
                fragment.mAdapter.addData(bundle.episodeList)
                if (bundle.episodeList.size < pageSize) {
                    fragment.mAdapter.loadMoreEnd(true)
                } else {
                    fragment.mAdapter.loadMoreComplete()
                }
            }
        }
    }

    // A page error resets only the load-more footer and keeps the rows already shown. A fresh-load
    // error switches the whole screen to the error view and its retry button.
    internal class LoadErrorConsumer(private val type: Int, private val fragment: LiveMyReplaysFragment) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
            if (type == 0) {
                fragment.mAdapter.loadMoreComplete()
            } else {
                fragment?.multiStateView?.viewState = MultiStateView.ViewState.ERROR
            }
        }
    }

    // Used by the delete call, where a failure is only logged.
    private object PrintErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

}
