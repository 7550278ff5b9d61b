/*
 * Reads an OPML document from a Uri, sends its text to the server to be parsed into channels, and
 * lets the user subscribe to a chosen subset. onCreate opens a reader and passes it to loadOpml,
 * which sends the text to opmlParse; the reply goes to onChannelsLoaded or handleLoadError on the
 * main thread. Channels the user already follows are filtered out. The adapter's lockedIds are
 * kept in step with the store's subscribed ids. updateSelectHeader recomputes the header text
 * whenever the data or the selection changes, and onConfirmClick enforces the subscription limit
 * before subscribing.
 */
package fm.welvilin.audio.radio.podcast.ui.settings.opml

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import app.store.reducers.RootStore as StoreState
import app.di.component.AppComponentImpl
import app.di.component.Marker
import app.dialog.DialogHelper
import app.subscribe.ChannelSubscriptionManager
import app.toast.ToastUtils
import ui.dialog.LoadingDialog

import butterknife.BindView

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.kennyc.view.MultiStateView

import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent

import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audio.radio.podcast.data.remote.WelvilinApi
import app.core.events.EventLogger
import app.data.AnalyticsLogger
import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audiobook.radio.podcastz.R

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException

import javax.inject.Inject

@Route(path = "/app/opml")
class OpmlSelectChannelActivity : BaseSwipeActivity() {

    @BindView(R.id.a7z) lateinit var multiStateView: MultiStateView
    @BindView(R.id.aek) lateinit var recyclerView: RecyclerView
    @BindView(R.id.i4) lateinit var confirmButton: TextView
    /**
     * Holds the parsed channel list, the user's selectedChannels and the lockedIds; the counts
     * read by updateSelectHeader and onConfirmClick come from here.
     */
    @Inject lateinit var channelAdapter: OpmlSelectChannelAdapter
    @Inject lateinit var dialogHelper: DialogHelper
    var retryButton: View? = null

    /**
     * Filled from the intent extra "uri" by the companion ARouter injector; a null value or an
     * empty path sends onCreate straight to showReadError.
     */
    @Autowired(name = "uri") @JvmField var uri: Uri? = null

    @Inject lateinit var dataManager: DataManager
    @Inject lateinit var storeState: StoreState
    @Inject lateinit var subscriptionManager: ChannelSubscriptionManager

    companion object {

        /**
         * Only reads the throwable's message and discards it, so errors from the subscribed-status
         * stream have no visible effect.
         */
        @JvmStatic
        fun logError3(throwable: Throwable) {
            throwable.message
        }
    }

    /**
     * Builds the request text by appending each line without its terminator, so the posted
     * "opml_text" contains no newlines. The spinner stays up until one of the two subscribe
     * callbacks dismisses it.
     */
    fun loadOpml(context: Activity, `in`: InputStreamReader) {
        val loadingDialog = LoadingDialog(context)
        val reader = BufferedReader(`in`)
        var buffer = StringBuilder("")
        var opml = ""

        try {
            var line = ""
            while (true) {
                // readLine returns null at end of stream, and the elvis operator turns that into
                // the loop exit.
                line = reader.readLine() ?: break
                buffer.append(line)
            }
        } catch (e1: IOException) {
            e1.printStackTrace()
            showReadError()
            // An I/O failure ends the load here, although the finally block below still closes the
            // reader.
            return

        } catch (outOfMemoryError: OutOfMemoryError) {
            // Unlike the IOException branch, this one does not return, so whatever was buffered
            // before the error carries on to the parse step.
            showReadError()
        } finally {
            try {
                // Closing the BufferedReader also closes the wrapped stream; any failure to close
                // is ignored.
                reader.close()
            } catch (e: IOException) {
            }
        }
        try {
            opml = buffer.toString()
        }catch (outOfMemoryError: OutOfMemoryError) {
            showReadError()
        }

        // An empty file, or a failed toString, leaves opml empty and goes to showReadError without
        // a network call.
        if (!TextUtils.isEmpty(opml)) {
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            loadingDialog.setMessage(context.getString(R.string.a0u))
            if (!loadingDialog.isShowing()) {
                loadingDialog.show()
            }
            val params = HashMap<String, Any>()
            if (!TextUtils.isEmpty(opml)) {
                params["opml_text"] = opml
            }
            // The response's data field is the channel list. bindToLifecycle drops the callbacks
            // once the activity's lifecycle ends, so a late reply does not touch destroyed views.
            dataManager.apiService.opmlParse(params).map { it.data }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(
                    { onChannelsLoaded(loadingDialog, it) },
                    { handleLoadError(loadingDialog, context, it) }
                )

        } else {
            showReadError()
        }
    }


    /**
     * Replaces the lockedIds with the full subscribed-id set on every emission from the store,
     * rather than merging into the old set.
     */
    fun setSubscribedCids(subscribedStatusBean: SubscribedChannelStatus) {
        channelAdapter.lockedIds.clear()
        channelAdapter.lockedIds.addAll(subscribedStatusBean.cids)
    }

    /**
     * With an active or connecting network, a dialog is shown, but only while the activity is not
     * finishing; with no network, a toast is shown instead. Both paths then switch to the error
     * state and log the "network" event.
     */
    fun handleLoadError(loadingDialog: LoadingDialog, context: Activity, throwable: Throwable) {

        throwable.message
        loadingDialog.dismiss()
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
            if (!context.isFinishing) {
                MaterialDialog(context, MaterialDialog.DEFAULT_BEHAVIOR).show {
                    title(R.string.a0x)
                    message(R.string.a0y)
                    positiveButton(R.string.n6, null) { it.dismiss() }
                    cancelable(true)
                }
            }
        } else {
            ToastUtils.showToastResource(R.string.a07)
        }
        multiStateView.viewState = MultiStateView.ViewState.ERROR
        analyticsLogger.logger.logEvent("user_action", "opml_error", "network")
    }

    /**
     * Drops channels whose cid is already subscribed. For example, a reply of A, B, C with B
     * subscribed shows A and C. If nothing remains, the user sees a toast and the screen closes.
     */
    fun onChannelsLoaded(loadingDialog: LoadingDialog, channels: List<Channel>?) {
        loadingDialog.dismiss()
        val showChannels = if (channels != null && channels.size > 0) {
            var subscribed = storeState.subscribedStatus.cids
            var allChannels = ArrayList<Channel>()
            channels.forEach {
                if (subscribed.contains(it.cid)) {
                } else
                    allChannels.add(it)
            }
            allChannels
        } else {
            // Because showChannels is then null, the code below also shows the toast and finishes.
            multiStateView.viewState = MultiStateView.ViewState.ERROR
            null
        }

        if (showChannels != null && showChannels.size > 0) {
            multiStateView.viewState = MultiStateView.ViewState.CONTENT
            channelAdapter.channels.clear()
            channelAdapter.channels.addAll(showChannels)
            channelAdapter.notifyDataSetChanged()
            channelAdapter.notifyDataSetChanged()
            // Called after the adapter is refilled so the header counts reflect the new list.
            updateSelectHeader()
        } else {
            ToastUtils.showToastResource(R.string.ny)
            finish()
        }
    }

    /**
     * All fields are filled by the screen component's inject call.
     */
    override fun injectComponent(component: Marker) {
        (component as ActivityComponent).inject(this)
    }

    /**
     * Also wired to the error view's button, so that button closes the screen instead of retrying.
     */
    fun onCancelClick(view: View) {
        finish()
    }

    /**
     * The total of already-subscribed plus selected channels must not exceed the limit. With a
     * limit of 100 and 95 subscribed, selecting 6 gives 101 and is rejected, while selecting 5 is
     * accepted. Each accepted channel is subscribed with the source tag "opml".
     */
    fun onConfirmClick(view: View) {
        var subscribed = storeState.subscribedStatus.cids

        if (subscribed.size + channelAdapter.selectedChannels.size > subscriptionManager.subscriptionLimit) {
            ToastUtils.showToastText(getString(R.string.o9, subscriptionManager.subscriptionLimit.toInt()))
        } else {
            if (channelAdapter.selectedChannels.size > 0) {
                channelAdapter.selectedChannels.forEach {
                    subscriptionManager.onChannelSubscribed(it, "opml")
                }
                ToastUtils.showToastText(
                    resources.getQuantityString(
                        R.plurals.i,
                        channelAdapter.selectedChannels.size,
                        channelAdapter.selectedChannels.size
                    )
                )

                // "do_all" is logged when every listed channel was selected; otherwise "do_part"
                // is logged.
                if (channelAdapter.selectedChannels.size == channelAdapter.channels.size) {
                    analyticsLogger.logger.logEvent("user_action", "opml_option", "do_all")

                } else {
                    analyticsLogger.logger.logEvent("user_action", "opml_option", "do_part")
                }
                finish()
            } else {
                ToastUtils.showToastResource(R.string.o7)
            }
        }
    }

    override fun getBarView(): View? {
        return null
    }

    override fun getLayoutResId(): Int {
        return R.layout.bn
    }

    /**
     * If the path names an existing local file, it is read directly as UTF-8. Otherwise the
     * ContentResolver stream is tried, and then a file descriptor, which is read with the platform
     * default charset. The load starts before the RecyclerView and listeners are set up; its
     * results arrive later on the main thread.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.a0n)
        analyticsLogger.logger.logEvent("user_action", "opml_option", "enter")
        if (uri == null || TextUtils.isEmpty(uri!!.getPath())) {
            showReadError()
        } else {
            val filePath = uri!!.getPath()
            val file = File(filePath)
            try {
                val inputStreamReader: InputStreamReader
                if (file.exists()) {
                    val fileInputStream = FileInputStream(file)
                    inputStreamReader = InputStreamReader(fileInputStream, "UTF-8")
                } else {
                    val inputStream = contentResolver.openInputStream(uri!!)
                    if (inputStream != null) {
                        inputStreamReader = InputStreamReader(inputStream, "UTF-8")
                    } else {
                        val fd = contentResolver.openFileDescriptor(uri!!, "r")?.getFileDescriptor()
                        val fileInputStream = FileInputStream(fd)
                        inputStreamReader = InputStreamReader(fileInputStream)
                    }
                }
                loadOpml(this, inputStreamReader)
            } catch (e: FileNotFoundException) {
                showReadError()
            } catch (e: UnsupportedEncodingException) {
                showReadError()
            }

        }

        // Observed after loading starts so that lockedIds track subscriptions made anywhere while
        // this screen is open.
        storeState.observeSubscribedStatus()
            .compose(bindToLifecycle())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ setSubscribedCids(it) }, { logError3(it) })
        recyclerView.layoutManager = WrapLinearLayoutManager(this)
        recyclerView.adapter = channelAdapter
        retryButton = multiStateView.getView(MultiStateView.ViewState.ERROR)?.findViewById(R.id.button)
        if (retryButton != null) {
            retryButton?.setOnClickListener { onCancelClick(it) }
        }
        updateSelectHeader()
        confirmButton.setOnClickListener { onConfirmClick(it) }
        // Every selection change refreshes the header's remaining-count text and the select-all
        // checkbox.
        channelAdapter.listener = OpmlSelectChannelAdapter.OnSelectionChangedListener { updateSelectHeader() }
    }

    /**
     * Shows the helper's dialog, switches to the error state and logs the "read" event, which is
     * separate from the "network" event.
     */
    fun showReadError() {
        dialogHelper.showDialog(this)
        multiStateView.viewState = MultiStateView.ViewState.ERROR
        analyticsLogger.logger.logEvent("user_action", "opml_error", "read")
    }

    /**
     * The header is the view holder at adapter position 0. It is null until laid out, and the ?.
     * calls then skip the update.
     */
    fun updateSelectHeader() {
        val header = recyclerView.findViewHolderForAdapterPosition(0) as OpmlSelectChannelAdapter.SelectChannelHeaderViewHolder?


        val subscribed = storeState.subscribedStatus.cids

        val subLimit = subscriptionManager.subscriptionLimit.toInt()

        if (subscribed.size  + channelAdapter.selectedChannels.size > subLimit) {
            header?.textSelectMsg?.text =
                    String.format(
                        getString(R.string.o8),
                        subLimit,
                        (channelAdapter.selectedChannels.size + subscribed.size)
                    )
        } else {
            // Shows how many slots remain: with a limit of 100, 40 subscribed and 10 selected, it
            // shows 50.
            header?.textSelectMsg?.text = String.format(
                getString(R.string.o1),
                (subLimit - channelAdapter.selectedChannels.size - subscribed.size),
                subLimit
            )
        }

        // This comparison also checks select-all when both counts are zero.
        if (channelAdapter.selectedChannels.size == channelAdapter.channels.size) {
            header?.selectAll?.isChecked = true
        } else {
            header?.selectAll?.isChecked = false
        }
    }

}

/** The logger's event sink (AnalyticsLogger.analytics), as this screen names it. */
private val AnalyticsLogger.logger: EventLogger
    get() = analytics

/** The server API (DataManager.welvilinApi). */
private val DataManager.apiService: WelvilinApi
    get() = welvilinApi

/** The subscribed channels' ids (the status map's keys). */
private val SubscribedChannelStatus.cids: Set<String>
    get() = keys
