/*
 * Shows a preview grid of the channels for the user given by suid, fetched through
 * LiveDataManager. onCreate reads suid, then onViewCreated sets up the grid and the error and
 * empty views before loadData fetches the first page. The MultiStateView moves from loading to
 * content, empty or error depending on the result. At most two rows of channels are shown, and a
 * "more" view appears when the response holds more than that.
 */
package fm.welvilin.live.ui.personal

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.kennyc.view.MultiStateView

import app.deeplink.RouteLauncher
import fm.welvilin.audio.radio.podcast.data.model.ChannelBundle
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import fm.welvilin.audio.radio.podcast.ui.base.RxLifecycleFragment
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapGridLayoutManager
import app.ui.WindowUtils
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlin.math.min

import kotlinx.android.synthetic.main.g5.*

class LivePersonalPodcastsFragment : BaseFragment(), View.OnClickListener {
    // Stays 0 until onCreate reads it; it is used as the request key, for the ownership check and
    // for navigation.
    private var suid = 0

    @Inject
    lateinit var mAdapter: LivePersonalPodcastsAdapter

    @Inject
    lateinit var mLiveDataManager: LiveDataManager

    @Inject
    lateinit var mRootStore: RootStore

    override fun injectFragment(component: FragmentComponent) {
        component.inject(this)
    }

    override fun getMainScrollableView() = recyclerView

    override fun layoutResId(): Int {
        return R.layout.g5
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws if the fragment was created without arguments; a missing "suid" key yields
        // 0.
        suid = arguments!!.getInt("suid")
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stays hidden unless loadData receives more channels than the preview shows.
        more.visibility = View.GONE
        more.setOnClickListener(this)

        // The column count from R.integer.ci also sets the preview cap in loadData.
        recyclerView.layoutManager = WrapGridLayoutManager(context, resources.getInteger(R.integer.ci))
        recyclerView.adapter = mAdapter
        recyclerView.isNestedScrollingEnabled = false


        // Retry calls loadData with its default, so it fetches the first page again.
        multiStateView.getView(MultiStateView.ViewState.ERROR)!!.run {
            findViewById<TextView>(fm.welvilin.audiobook.radio.podcastz.R.id.button).setOnClickListener { loadData() }
            setPadding(0, WindowUtils.dipToPx(40), 0, WindowUtils.dipToPx(40))
        }
        multiStateView.getView(MultiStateView.ViewState.EMPTY)!!.run {
            setPadding(0, WindowUtils.dipToPx(40), 0, WindowUtils.dipToPx(40))

            findViewById<TextView>(fm.welvilin.audiobook.radio.podcastz.R.id.button).apply {
                setOnClickListener(EmptyStateClickListener)
                text = getString(R.string.a93)
                // Only shown when viewing the signed-in user's own profile
                visibility = if (mRootStore.account.suid == suid) View.VISIBLE else View.GONE
            }

            findViewById<TextView>(R.id.sg).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sh, 0, 0)
            findViewById<TextView>(R.id.sg).setText(R.string.sy)

            findViewById<TextView>(R.id.sf).visibility = View.GONE

        }

        // Set before the request so the loading view shows until a callback replaces it.
        multiStateView.viewState = MultiStateView.ViewState.LOADING
        loadData()
    }

    private fun loadData(isLoadMore: Boolean = false) {
        // Offset is the adapter's item count when loading more, otherwise 0, with a page size of
        // 20; every call shown here uses offset 0.
        lifecycleSubscribe(mLiveDataManager.getUserChannels(
                suid, if (isLoadMore) mAdapter.itemCount else 0, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                        , { bundle: ChannelBundle? ->
                    if (bundle!!.channelList.isEmpty()) {
                        multiStateView.viewState = MultiStateView.ViewState.EMPTY
                    } else {
                        multiStateView.viewState = MultiStateView.ViewState.CONTENT
                        // Clearing first makes each result replace the preview instead of
                        // appending to it.
                        mAdapter.data.clear()
                        // Caps the preview at two rows: with ci = 3 and 20 channels returned, 6
                        // are shown and more becomes visible; with 4 returned, all 4 are shown and
                        // more stays hidden.
                        mAdapter.data.addAll(bundle.channelList.subList(0, min(bundle.channelList.size, resources.getInteger(R.integer.ci) * 2)))
                        mAdapter.notifyDataSetChanged()
                        more.visibility = if (bundle.channelList.size > mAdapter.data.size) View.VISIBLE else View.GONE

                    }
                }
        )
        { throwable ->
            throwable.printStackTrace()
            // The safe call skips the update when the synthetic view lookup returns null.
            multiStateView?.viewState = MultiStateView.ViewState.ERROR
        }
    }

    // Opens the audio recording route from the empty state, and holds no reference to the
    // fragment.
    object EmptyStateClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
          RouteLauncher.openAudioRecord()
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the layout manager so the column count is read again for the new configuration.
        recyclerView.layoutManager = WrapGridLayoutManager(context, resources.getInteger(R.integer.ci))
        recyclerView.adapter = mAdapter
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.a65 -> {
                // Opens the full channel list for the same suid when the clicked view's id is a65.
                ARouter.getInstance()
                        .build("/live/personal/podcasts")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .withInt("suid", suid)
                        .navigation()
            }
        }
    }

}
