/*
 * Shows the channels whose ids are in the root store's subscribed status as a selectable list,
 * with the ids passed in through "selectList" already marked. onCreate builds the list, its header
 * and the placeholder views, and copies the incoming ids into the adapter. It then subscribes to
 * the store's channel stream and asks the channel reducer to load those ids. Each emission goes
 * through onChannelsLoaded, which switches the adapter between the loading view, the empty view
 * and sorted data. onBackPressed compares the current selection with the incoming ids and asks
 * before leaving when they differ.
 */
package fm.welvilin.audio.radio.podcast.ui.tag

import app.channel.*
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import app.store.reducers.ReducerProvider as EpisodeListStoreHelper
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper
import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity
import app.ui.empty.EmptyView
import app.channel.tag.SubChannelConfirmClickListener
import app.meditation.ui.MeditationHelper
import fm.welvilin.audio.radio.podcast.ui.personal.SortType
import fm.welvilin.audio.radio.podcast.ui.util.ChannelDiffCallback
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audiobook.radio.podcastz.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import timber.log.Timber
import javax.inject.Inject

@Route(path = "/app/subChannels/select")
class SubChannelSelectActivity : BaseActivity() {
    /**
     * Error consumer for Rx streams: it casts each value to Throwable before logging it, so it
     * fits only streams whose values are Throwables.
     */
    class ErrorLogger<T> : Consumer<T> {
        override fun accept(t: T) {
            Timber.e(t as Throwable)
        }

        companion object {
            /**
             * One shared instance typed to Any, passed as the error handler in onCreate.
             */
            val INSTANCE = ErrorLogger<Any>()
        }
    }

    @Autowired(name = "tag")
    @JvmField
    var tagName: String? = null
    /**
     * Built on the first changed-selection back press and reused after that.
     */
    var exitDialog: MaterialDialog? = null

    /**
     * The selected ids passed in by the router. onBackPressed uses them as the baseline, and the
     * adapter only gets a copy of them.
     */
    @Autowired(name = "selectList")
    @JvmField
    var selectList: ArrayList<String> = arrayListOf()


    override fun getMainScrollableView(): View? {
        return mRecyclerView
    }

    override fun layoutResId(): Int {
        return R.layout.c7
    }

    /**
     * Both placeholders are inflated in onCreate and set as the adapter's emptyView, depending on
     * the load state.
     */
    lateinit var loadingView: View
    lateinit var noDataView: View

    @BindView(R.id.i4)
    lateinit var mConfirmButton: View

    @BindView(R.id.aek)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.a3u)
    lateinit var mRootView: View

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var mChannelAdapter: SubChannelSelectAdapter

    @Inject
    lateinit var storeHelper: StoreHelper

    override fun injectActivity(component: ActivityComponent) {
        component.inject(this)
    }

    @Inject
    lateinit var mEpisodesListStore: EpisodeListStoreHelper
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.aaq)
        // Inflated against the list's parent with attach false, so the layout params are resolved
        // without adding the view to that parent.
        loadingView = LayoutInflater.from(this).inflate(R.layout.o4, mRecyclerView.parent as ViewGroup, false)
        noDataView = EmptyView(this).empty(mRecyclerView.parent as ViewGroup, R.string.k4, R.drawable.xp, R.string.k3)

        mRecyclerView.layoutManager = WrapLinearLayoutManager(this)
        mRecyclerView.adapter = mChannelAdapter
        // Turning off change animations stops rows from cross-fading when an item is redrawn in
        // place.
        val animator = mRecyclerView.itemAnimator
        (animator as androidx.recyclerview.widget.SimpleItemAnimator).supportsChangeAnimations = false

        // The header is inflated only when the adapter has none. The non-null assertion below
        // depends on this block having set one.
        if (mChannelAdapter.headerView == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.ko, mRecyclerView, false)
            mChannelAdapter.run {
                headerView = view
                val textView = view.findViewById<TextView>(R.id.amz)
                this.countView = textView
            }
        }
        mChannelAdapter.setHeaderView(mChannelAdapter.headerView!!)
        mConfirmButton.setOnClickListener(SubChannelConfirmClickListener(this))
        // The adapter works on a copy, so toggling rows never changes selectList.
        mChannelAdapter.selectedCids = ArrayList(selectList)
        mChannelAdapter.notifyDataSetChanged()
        // bindToLifecycle ends the subscription with the activity. Results are handled on the main
        // thread because they change the adapter.
        mEpisodesListStore.store.channelsStream().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer { loadedChannels ->
            onChannelsLoaded(this, loadedChannels)
        }, ErrorLogger.INSTANCE)
        // The load is requested after subscribing, and its results arrive through the stream
        // above.
        mEpisodesListStore.createChannelReducer().loadChannels(mRootStore.subscribedChannelStatus.cids)
    }

    companion object {

        /**
         * If the data is not yet initialized, the loading view is shown. If it is initialized and
         * not loading, an empty result shows the no-data view with cleared data, and otherwise the
         * channels are sorted and diffed in. If it is initialized but still loading, nothing
         * changes.
         */
        fun onChannelsLoaded(activity: SubChannelSelectActivity, loadedChannels: LoadedChannels) {
            when {
                !loadedChannels.isInitialized -> {
                    activity.mChannelAdapter.emptyView = activity.loadingView
                }
                loadedChannels.isNotLoading -> {
                    if (loadedChannels.isEmpty()) {
                        activity.mChannelAdapter.emptyView = activity.noDataView
                        activity.mChannelAdapter.setNewData(ArrayList())
                    } else {
                        loadedChannels.size
                        val channels = ArrayList(loadedChannels.values)
                        val subscribedStatus = activity.mRootStore.subscribedChannelStatus
                        // The sort preference must be non-null, or the assertion throws here.
                        val sortType = SortType.from(activity.preferencesManager.subscribedSort!!)
                        val sortChannels = MeditationHelper.sortChannels(channels, subscribedStatus, sortType)
                        activity.mChannelAdapter.setNewDiffData(ChannelDiffCallback(sortChannels))
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Comparing sets ignores order and duplicates. For example, ["a","b"] against
        // ["b","a","a"] counts as unchanged and leaves without a prompt.
        val selectlist = HashSet<String>(selectList)
        val selectCids = HashSet<String>(mChannelAdapter.selectedCids)
        if (selectlist != selectCids) {
            // Selection changed: ask before leaving without saving
            if (exitDialog == null) {
                exitDialog = MaterialDialog(this)
                    .title(R.string.zn)
                    .message(R.string.zm)
                    .negativeButton(R.string.a00)
                    .positiveButton(R.string.ajy) {
                        // The positive button leaves the screen with RESULT_CANCELED, so the
                        // changed selection is not returned.
                        super.onBackPressed()
                        setResult(Activity.RESULT_CANCELED)
                    }
            }
            // The isShowing check keeps repeated back presses from showing the dialog again while
            // it is already open.
            if (exitDialog != null && !exitDialog!!.isShowing)
                exitDialog!!.show()
        } else {
            super.onBackPressed()
            setResult(Activity.RESULT_CANCELED)
        }
    }
}
