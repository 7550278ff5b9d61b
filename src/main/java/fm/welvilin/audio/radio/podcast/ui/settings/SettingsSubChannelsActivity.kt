/*
 * Shows a settings screen that lists sub-channels in a RecyclerView, shaped by the route extras
 * cid and from. onCreate picks the title and header layout from the value of from, then wires the
 * adapter. It then subscribes four lifecycle-bound streams, each delivered on the main thread to a
 * consumer that receives this activity. isReset, changedList and loadedChannels are exposed as
 * plain fields. onDestroy reads isReset and changedList, only when from is 1000, to decide what
 * auto-download work to enqueue.
 */
package fm.welvilin.audio.radio.podcast.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route

import fm.welvilin.audiobook.radio.podcastz.R
import app.store.reducers.StateObservables as DataStore
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper
import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels
import fm.welvilin.audio.radio.podcast.data.worker.WelvilinWorkerManager
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity

import io.reactivex.android.schedulers.AndroidSchedulers

import app.settings.listeners.ChannelSettingsConsumer
import app.settings.listeners.NonEmptyChannelsFilter
import app.settings.listeners.SubChannelScrollListener
import app.settings.listeners.SubChannelsDialogCallback
import app.settings.listeners.SubChannelsLoadedConsumer
import app.settings.listeners.SubChannelsSettingsConsumer
import app.settings.listeners.SubChannelsStatusConsumer
import unnamed.ThrowableReportingConsumer as ErrorLogger

import kotlinx.android.synthetic.main.c8.*
import kotlinx.android.synthetic.main.kq.view.*

import javax.inject.Inject

/**
 * This activity is reached through this route path, and the Autowired fields below take their
 * extra names from it.
 */
@Route(path = "/app/settings/channels")
class SettingsSubChannelsActivity : BaseSwipeActivity() {

    @Inject
    lateinit var adapter: SettingsSubChannelsAdapter

    @Inject
    lateinit var workerManager: WelvilinWorkerManager

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var channelHelper: ChannelHelper

    /**
     * Stays null when no cid extra is given, and is handed to the adapter as-is.
     */
    @Autowired(name = "cid")
    @JvmField
    var cid: String? = null

    /**
     * -1 is the sentinel that onCreate swaps for 1000. Values outside 1000–1003 keep the default
     * title and get no header summary.
     */
    @Autowired(name = "from")
    @JvmField
    var from: Int? = -1

    /**
     * When true, onDestroy passes null to enqueueAutoDownload and ignores changedList.
     */
    @JvmField
    var isReset = false
    /**
     * Passed to enqueueAutoDownload only if it is non-empty and isReset is false.
     */
    @JvmField
    val changedList = ArrayList<String>()
    @JvmField
    val loadedChannels = LoadedChannels()
    // the cid under the name SubChannelScrollListener reads
    val channelId get() = cid

    /**
     * If component is null nothing is injected, and the lateinit fields throw on first use in
     * onCreate.
     */
    override fun injectActivity(component: ActivityComponent?) {
        component?.inject(this)
    }

    override fun getMainScrollableView(): View {
        return recyclerView
    }

    override fun layoutResId(): Int {
        return R.layout.c8
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // No source was passed: fall back to 1000
        if (from == -1) {
            from = 1000
        }
        when (from) {
            1000 -> setTitle(R.string.ab2)
            1002 -> setTitle(R.string.bo)
            1003 -> setTitle(R.string.a5v)
            1001 -> setTitle(R.string.a8f)
            else -> {}
        }

        // from is copied into the adapter before the header is built, because the header branches
        // read adapter.from, not from.
        adapter.from = from!!
        adapter.channelId = cid
        recyclerView.layoutManager = WrapLinearLayoutManager(this)
        recyclerView.adapter = adapter

        val rv = recyclerView
        if (adapter.headerView == null) {
            // Passing rv with attachToRoot false gives the header the RecyclerView's layout params
            // without adding it as a child.
            adapter.headerView = LayoutInflater.from(this).inflate(R.layout.kq, rv, false)
            // For example, an absent from becomes 1000, so the switch row is hidden and attach is
            // never called.
            if (adapter.from == 1000) {
                adapter.headerView?.switchLayout?.visibility = View.GONE
            } else {
                adapter.headerView?.switchLayout?.visibility = View.VISIBLE
                adapter.headerView?.switch_title?.setText(R.string.aau)

                // An unmatched from leaves summary at -1, so the greater-than-zero guard below
                // skips setText.
                var summary = -1
                when {
                    adapter.from == 1001 -> {
                        summary = R.string.a8z
                    }
                    adapter.from == 1002 -> {
                        summary = R.string.a4s
                    }
                    adapter.from == 1003 -> {
                        summary = R.string.a5x
                    }
                }

                if (summary > 0) {
                    adapter.headerView?.switch_summary?.setText(summary)
                }
                // Add a listener to monitor the event of switch item:
                adapter.headerView?.switch_container?.setOnClickListener(AdapterClickListener(0, adapter))
                adapter.attach(this)
            }

            // The reset click uses index 1, while the switch row uses index 0, and it is wired in
            // every branch.
            adapter.headerView?.resetView?.setOnClickListener(AdapterClickListener(1, adapter))
        }
        adapter.setHeaderView(adapter.headerView)

        adapter.dialogCallback = SubChannelsDialogCallback(this)

        // A global layout listener runs on each layout pass of the list, not just once.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                SubChannelScrollListener(this))

        // bindToLifecycle ends each subscription with the activity, and each stream's errors go to
        // its own ErrorLogger tag.
        dbHelper.observeSubscribedStatus()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubChannelsStatusConsumer<Any>(this), ErrorLogger.SUBSCRIBED_STATUS)

        dataStore.observeChannels()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(NonEmptyChannelsFilter.INSTANCE)
                .subscribe(SubChannelsLoadedConsumer<Any>(this), ErrorLogger.CHANNELS)

        dbHelper.observeSettings()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubChannelsSettingsConsumer<Any>(this), ErrorLogger.SETTINGS)

        dbHelper.observeChannelSettings()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ChannelSettingsConsumer<Any>(this), ErrorLogger.CHANNEL_SETTINGS)
    }

    override fun onDestroy() {

        // Only the from value 1000 schedules work here. Both isReset and changedList are read at
        // teardown, so changes made after that are not seen.
        if (from == 1000) {
            if (isReset) {
                workerManager.enqueueAutoDownload(null)
            } else if (changedList.isNotEmpty()) {
                workerManager.enqueueAutoDownload(changedList)
            }
        }
        // super runs last, so the work is enqueued before the base class tears down.
        super.onDestroy()
    }
}
