/*
 * Shows the list of downloads that are not yet finished: a header row with batch pause-or-resume
 * and delete-all controls, then one row per episode with its cover, channel, status views,
 * progress bar and size text. onBindViewHolder fills each row and wires its clicks to
 * DownloadPresenter, which passes them on to the download engine, the episode download controller
 * and the root store. Per-episode actions and the header's batch resume both check the network the
 * same way: no active network shows a toast, and if mobile data is not allowed while Wi-Fi is down
 * and mobile is up, a dialog asks first. The adapter's episodes list drives the rows, while the
 * header reads its count from the store, so the two are refreshed separately.
 */
package fm.welvilin.audio.radio.podcast.ui.download

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.afollestad.materialdialogs.MaterialDialog

import app.data.EpisodeDownloadController
import app.store.reducers.RootStore as StateStore
import app.image.glide.GlideApp
import app.toast.ToastUtils as Toasts

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView
import fm.welvilin.audiobook.radio.podcastz.R

import java.io.File
import java.util.ArrayList

import javax.inject.Inject
import fm.welvilin.download.ObserveDownloadEpisodesTransaction

/**
 * RecyclerView adapter built by injection. Position 0 is always the header, so episode i sits at
 * position i + 1, and getItemCount is one more than the episode count.
 */
class DownloadRunningAdapter @Inject
constructor() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Header binding dereferences this with !!, so injection must finish before the first header
    // is bound.
    @Inject
    @JvmField
    var episodeStore: StateStore? = null

    // Every row click, progress read and header action goes through this presenter, so reading it
    // before injection throws UninitializedPropertyAccessException.
    @Inject
    lateinit var downloadPresenter: DownloadPresenter

    var downloadEpisodes: DownloadEpisodes = DownloadEpisodes()

    // Source of the episode rows. A null list is treated like an empty one: only the header is
    // shown.
    var episodes: MutableList<EpisodeEntity>? = ArrayList()

    inner class DownloadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        @BindView(R.id.um)
        var buttonContainer: FrameLayout? = null
        @JvmField
        @BindView(R.id.j3)
        var cardView: CardView? = null
        @JvmField
        @BindView(R.id.yt)
        var cover: ImageView? = null
        @JvmField
        @BindView(R.id.ap2)
        var title: TextView? = null
        @JvmField
        @BindView(R.id.aog)
        var from: TextView? = null
        @JvmField
        @BindView(R.id.pp)
        var downloadSize: TextView? = null

        @JvmField
        @BindView(R.id.pr)
        var statusIcon: ImageView? = null
        @JvmField
        @BindView(R.id.pn)
        var pendingProgressBar: ProgressBar? = null
        @JvmField
        @BindView(R.id.ps)
        var statusText: TextView? = null
        @JvmField
        @BindView(R.id.pq)
        var statusContainer: View? = null

        @JvmField
        @BindView(R.id.seek_bar)
        var progressBar: SeekBar? = null
        @JvmField
        @BindView(R.id.po)
        var progressContainer: View? = null

        // Fails if the inflated layout lacks any of the bound ids, because each binding is
        // required.
        init {
            ButterKnife.bind(this, itemView)
            // The progress bar only displays progress, so all touches are swallowed
            progressBar!!.setOnTouchListener { v, event -> true }
        }
    }

    inner class DownloadingHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        @BindView(R.id.ph)
        var batchRegion: LinearLayout? = null
        @JvmField
        @BindView(R.id.pi)
        var batchIcon: TypefaceIconView? = null
        @JvmField
        @BindView(R.id.pj)
        var batchText: TextView? = null
        @JvmField
        @BindView(R.id.an2)
        var deleteAll: TextView? = null

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    // Only position 0 gets the header type, so an empty list still yields exactly one header row.
    override fun getItemViewType(position: Int): Int {
        return if (position == 0)
            TYPE_HEADER
        else
            TYPE_NORMAL
    }

    // Each view type has its own layout, and the holder class chosen here decides which branch of
    // onBindViewHolder runs.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            DownloadingHeaderViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.i3, parent, false))
        } else {
            DownloadingViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.i2, parent, false))
        }
    }

    // Rows are recycled, so every view a row uses is set again here rather than relying on what a
    // previous episode left.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DownloadingViewHolder) {
            // Shifts past the header, for example adapter position 3 reads episodes[2]. Indexes
            // outside the list bind nothing.
            val index = position - 1
            if (episodes != null && index >= 0 && index < episodes!!.size) {
                // A null element leaves the recycled row showing whatever it showed before.
                val episode = episodes!![index] ?: return
                holder.title!!.text = episode.title
                val channel = episode.channel()
                // The channel line uses a format string with the channel title, and it is cleared
                // when there is no channel or the title is empty, so a recycled row never keeps
                // another episode's channel.
                if (channel != null && !TextUtils.isEmpty(channel.title)) {
                    holder.from!!.text = String.format(holder.from!!.context
                            .getString(R.string.mp), channel.title)
                } else {
                    holder.from!!.text = ""
                }
                // Records whether the local cover was loaded, so the remote URL is only a
                // fallback.
                var inited = false
                val filePath = episode.localCoverPath()
                var file: File? = null
                if (!TextUtils.isEmpty(filePath)) {
                    file = File(filePath)
                }
                // A path that is set but points to a deleted file falls through to the URL load
                // below.
                if (file != null && file.exists()) {
                    val request = ViewHelpers.images(holder.itemView!!.context).asDrawable().load(file)
                    request.applyDefaults(holder.itemView!!.context)
                    request.transformed().into(holder.cover!!)
                    inited = true
                }
                // With neither a local file nor a URL, no load starts and the cover view keeps its
                // current image.
                if (!inited && !TextUtils.isEmpty(episode.coverUrl())) {
                    val request = ViewHelpers.images(holder.itemView!!.context).load(episode.coverUrl())
                    request.applyDefaults(holder.itemView!!.context)
                    request.transformed().into(holder.cover!!)
                }
                // Status 7 is shown like 3, unrecognised values as 5
                val status = when (episode.downloadStatus()) {
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    3, 7 -> 3
                    4 -> 4
                    6 -> 6
                    else -> 5
                }
                // Runs before the progress is set, so for status 2 it first sizes the text from
                // the recycled bar's old progress.
                updateStatus(holder, status, episode.fileSize())
                val progress = downloadPresenter.getProgress(episode)
                holder!!.progressBar!!.progress = progress
                // Must follow the progress assignment above, because the downloaded size is
                // computed from the bar's current progress. This call overwrites the text written
                // through updateStatus.
                updateDownloadSize(holder, episode.fileSize())

                // The button area cancels the download, while a click anywhere else on the row
                // acts on it according to its status.
                holder!!.buttonContainer!!.setOnClickListener { v -> onEpisodeCancelClick(episode, v) }
                holder!!.itemView!!.setOnClickListener { v -> onActionClick(holder, episode, v) }
            }
        } else if (holder is DownloadingHeaderViewHolder) {
            // Counts entries in the store's download list, not in this adapter's episodes, whose
            // status is 2 or 6. Any such entry makes the header offer the first pattern and text
            // and makes a click pause everything.
            val count = episodeStore!!.downloadEpisodes.count(listOf(2, 6))
            if (count > 0) {
                holder.batchIcon!!.setPattern(holder.itemView.resources.getInteger(R.integer.a9))
                holder.batchText!!.setText(R.string.kt)
            } else {
                holder.batchIcon!!.setPattern(holder.itemView.resources.getInteger(R.integer.a_))
                holder.batchText!!.setText(R.string.kz)
            }
            // The count is captured when the header is bound, so the click acts on the state at
            // the last bind, not at click time.
            holder.batchRegion!!.setOnClickListener { v -> onBatchClick(count, holder, v) }
            holder.deleteAll!!.setOnClickListener { v -> showDeleteAllDialog(v) }
        }
    }

    override fun getItemCount(): Int {
        return (episodes?.size ?: 0) + 1
    }

    // Cancels by episode id through the engine; the clicked view is not used.
    fun onEpisodeCancelClick(episode: EpisodeEntity, v: View) {
        downloadPresenter.engine.cancel(episode.episodeId())
    }

    // Acts on the clicked row according to its mapped status, and does nothing if the activity is
    // finishing or destroyed. The context is cast to BaseActivity, so the list must be hosted by
    // one.
    fun onActionClick(holder: DownloadingViewHolder, episode: EpisodeEntity, v: View) {
        val context = holder.itemView!!.context ?: return
        if (!(context as BaseActivity).isActivityAlive()) {
            return
        }
        val presenter = downloadPresenter
        // Status 7 is handled like 3, unrecognised values as 5
        val status = when (episode.downloadStatus()) {
            0 -> 0
            1 -> 1
            2 -> 2
            3, 7 -> 3
            4 -> 4
            6 -> 6
            else -> 5
        }
        // Mapped statuses 0, 1 and 5 have no branch, so clicks on those rows do nothing.
        when (status) {
            2 -> presenter.engine.pause(episode.episodeId())
            6 -> {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                // Without an active or connecting network nothing is resumed and only the toast
                // below is shown.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
                    // The Wi-Fi and mobile checks run only when mobile data is not allowed and the
                    // prompt has not been turned off. Otherwise the episode resumes at once on any
                    // network.
                    if (!presenter.preferences.isMobileDataAllowed() && !presenter.preferences.isMobileDataPromptDisabled()) {
                        var wifiConnected = false
                        // Scans every network the connectivity service reports, and counts Wi-Fi
                        // as connected if any Wi-Fi network reports isConnected.
                        val wifiManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                        val wifiNetworks = wifiManager?.allNetworks
                        if (wifiManager != null && wifiNetworks != null) {
                            for (network in wifiNetworks) {
                                try {
                                    val networkInfo = wifiManager.getNetworkInfo(network)
                                    if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                                        wifiConnected = wifiConnected || networkInfo.isConnected
                                    }
                                } catch (e: Throwable) {
                                    // Networks that can no longer be queried are skipped
                                }
                            }
                        }
                        // Mobile networks are only scanned when no Wi-Fi network is connected.
                        if (!wifiConnected) {
                            var mobileConnected = false
                            val mobileManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            val mobileNetworks = mobileManager.allNetworks
                            if (mobileNetworks != null) {
                                for (network in mobileNetworks) {
                                    try {
                                        val networkInfo = mobileManager.getNetworkInfo(network)
                                        if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                                            mobileConnected = mobileConnected || networkInfo.isConnected
                                        }
                                    } catch (e: Throwable) {
                                        // Networks that can no longer be queried are skipped
                                    }
                                }
                            }
                            // Only on mobile data: ask before downloading
                            if (mobileConnected) {
                                // Only the positive button resumes, and on any network. The
                                // negative and neutral buttons just close the dialog, leaving the
                                // download as it was.
                                val dialog = MaterialDialog(context, MaterialDialog.DEFAULT_BEHAVIOR)
                                dialog.title(R.string.jn)
                                dialog.message(R.string.iz)
                                dialog.positiveButton(R.string.od) { presenter.resume(episode, false) }
                                dialog.negativeButton(R.string.cx) { }
                                dialog.neutralButton(R.string.og) { }
                                dialog.show()
                                // Returns so the Wi-Fi-only resume below does not also run while
                                // the dialog is open.
                                return
                            }
                        }
                        // Reached when Wi-Fi is connected or when no mobile network is connected.
                        // For example, with Wi-Fi up the episode resumes on Wi-Fi only, without a
                        // prompt.
                        presenter.resume(episode, true)
                    } else {
                        // Mobile data allowed, or prompt disabled: resumes on any network.
                        presenter.resume(episode, false)
                    }
                } else {
                    Toasts.show(R.string.a07)
                }
            }
            // Mapped status 3 covers raw 3 and 7; both, like 4, are retried through the controller
            // with the row's context.
            3 -> presenter.retry(episode, context)
            4 -> presenter.retry(episode, context)
        }
    }

    /**
     * Shows the status views of an item for the given mapped status.
     *
     * @param holder item view holder
     * @param status mapped download status
     * @param length total file size
     */
    fun updateStatus(holder: DownloadingViewHolder, status: Int, length: Long) {
        // Only mapped statuses 2, 3, 4 and 6 change the views. Any other value leaves the row's
        // status views as they were.
        when (status) {
            // Hides the status area but keeps its space (INVISIBLE), and shows the progress area
            // in its place.
            2 -> {
                holder.statusContainer!!.visibility = View.INVISIBLE
                holder.progressContainer!!.visibility = View.VISIBLE

                updateDownloadSize(holder, length)
            }
            3 -> {
                // Both 3 and 4 show a fixed icon with text and no spinner; only the drawable and
                // string differ.
                updateStatusViews(holder, false)
                holder.statusIcon!!.setImageResource(R.drawable.a7g)
                holder.statusText!!.setText(R.string.ku)
            }
            4 -> {
                updateStatusViews(holder, false)
                holder.statusIcon!!.setImageResource(R.drawable.a7f)
                holder.statusText!!.setText(R.string.kj)
            }
            // Shows the spinner in place of the icon and leaves the icon resource untouched.
            6 -> {
                updateStatusViews(holder, true)
                holder.statusText!!.setText(R.string.agt)
            }
        }
    }

    /**
     * 切换状态视图的显示
     *
     * @param holder
     * @param queuing
     */
    fun updateStatusViews(holder: DownloadingViewHolder, queuing: Boolean) {
        // The status area and progress area are never visible together: this always shows the
        // first and hides the second, and the flag only chooses icon or spinner.
        holder.statusContainer!!.visibility = View.VISIBLE
        holder.statusIcon!!.visibility = if (queuing) View.INVISIBLE else View.VISIBLE
        holder.pendingProgressBar!!.visibility = if (queuing) View.VISIBLE else View.INVISIBLE
        holder.progressContainer!!.visibility = View.INVISIBLE
    }

    /**
     * 更新文件大小
     *
     * @param holder
     * @param length
     */
    fun updateDownloadSize(holder: DownloadingViewHolder, length: Long) {
        // Sizes of zero or less, including a missing size mapped to 0, hide the text but keep its
        // space.
        if (length <= 0) {
            holder.downloadSize!!.visibility = View.INVISIBLE
        } else {
            holder.downloadSize!!.visibility = View.VISIBLE
            val totalFormatSize = ViewHelpers.formatSize(length)
            // The product is a Long, so it does not overflow Int. For example, length 10,000,000
            // with progress 25 of max 100 gives 2,500,000.
            var downloadedSize = length * holder.progressBar!!.progress / holder.progressBar!!.max
            // 已下载大小不超过总大小
            if (downloadedSize > length) {
                downloadedSize = length
            }
            val downloadedFormatSize = ViewHelpers.formatSize(downloadedSize)
            holder.downloadSize!!.visibility = View.VISIBLE

            // Fills a two-argument format string with the downloaded size first and the total size
            // second.
            val text = holder.itemView!!.context.getString(R.string.l_, downloadedFormatSize, totalFormatSize)
            holder.downloadSize!!.text = text
        }
    }

    // Deletes, through the engine, entries with status 2, 3, 4, 6 or 7, which is every status that
    // has an action on the row or in the header. Raw 7 is listed separately even though rows show
    // it like 3. The dialog argument is not used.
    fun deleteAll(dialog: MaterialDialog) {
        downloadPresenter.engine.delete(null, null, listOf(2, 3, 4, 6, 7))
    }

    // The icon argument is the status count from the header bind: above zero it pauses everything,
    // otherwise it resumes failed or paused entries, with the network checks used for single rows.
    fun onBatchClick(icon: Int, holder: DownloadingHeaderViewHolder, v: View) {
        if (icon > 0) {
            downloadPresenter.engine.pauseAll()
        } else {
            val context = holder.itemView.context
            if (context == null || !(context as BaseActivity).isActivityAlive()) {
                return
            }
            val presenter = downloadPresenter
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
                // Unlike the single-row path, this does not consult the prompt-disabled
                // preference, so the prompt can still appear after it was turned off.
                if (!presenter.preferences.isMobileDataAllowed()) {
                    var wifiConnected = false
                    val wifiManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    val wifiNetworks = wifiManager?.allNetworks
                    if (wifiManager != null && wifiNetworks != null) {
                        for (network in wifiNetworks) {
                            try {
                                val networkInfo = wifiManager.getNetworkInfo(network)
                                if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                                    wifiConnected = wifiConnected || networkInfo.isConnected
                                }
                            } catch (e: Throwable) {
                                // Networks that can no longer be queried are skipped
                            }
                        }
                    }
                    if (!wifiConnected) {
                        var mobileConnected = false
                        val mobileManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val mobileNetworks = mobileManager.allNetworks
                        if (mobileNetworks != null) {
                            for (network in mobileNetworks) {
                                try {
                                    val networkInfo = mobileManager.getNetworkInfo(network)
                                    if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                                        mobileConnected = mobileConnected || networkInfo.isConnected
                                    }
                                } catch (e: Throwable) {
                                    // Networks that can no longer be queried are skipped
                                }
                            }
                        }
                        // Only on mobile data: ask before downloading
                        if (mobileConnected) {
                            val dialog = MaterialDialog(context, MaterialDialog.DEFAULT_BEHAVIOR)
                            dialog.title(R.string.jn)
                            dialog.message(R.string.iz)
                            dialog.positiveButton(R.string.od) {
                                // Moves every entry with status 3, 7 or 4 to status 3, then
                                // reloads the store's download list so the header count reflects
                                // the change.
                                presenter.engine.changeStatus(listOf(3, 7, 4), 3)
                                presenter.refreshDownloads()
                            }
                            dialog.negativeButton(R.string.cx) { }
                            dialog.neutralButton(R.string.og) { }
                            dialog.show()
                            // Returns so the unprompted status change below does not run while the
                            // dialog is open.
                            return
                        }
                    }
                }
                // Reached when mobile data is allowed, Wi-Fi is connected, or no mobile network is
                // connected.
                presenter.engine.changeStatus(listOf(3, 7, 4), 3)
                presenter.refreshDownloads()
            } else {
                Toasts.show(R.string.a07)
            }
        }
    }

    // Deletion only happens through the positive button; the negative button just closes the
    // dialog.
    fun showDeleteAllDialog(v: View) {
        MaterialDialog(v.context, MaterialDialog.DEFAULT_BEHAVIOR).show {
            title(R.string.kg)
            message(R.string.j3)
            positiveButton(R.string.ic) { dialog -> deleteAll(dialog) }
            negativeButton(R.string.cx) { }
        }
    }

    companion object {

        /**
         * Private constants compared only in getItemViewType and onCreateViewHolder, so only their
         * being different matters.
         */
        private val TYPE_HEADER = 1
        private val TYPE_NORMAL = 2
    }
}

/**
 * What the running downloads list asks of the download side: the engine (pause, cancel, delete,
 * pause all, resume all), the mobile-data preferences, resuming or retrying one episode, the
 * progress of one, and reloading the store's download list after a batch change.
 */
class DownloadPresenter @Inject constructor(
    private val controller: EpisodeDownloadController,
    private val rootStore: StateStore,
    prefs: app.core.ui.AppPreferences
) {
    /**
     * Read from the controller on every access rather than stored, so callers always reach the
     * controller's current engine.
     */
    val engine: fm.welvilin.download.DownloadEngine
        get() = controller.downloadEngine

    /**
     * Built once per presenter and reads the app preferences on each call, so changed settings
     * apply without rebuilding it.
     */
    val preferences = DownloadPreferences(prefs)

    /** Queues the episode again: over Wi-Fi only (network scope 1) or over any network (scope 2). */
    fun resume(episode: EpisodeEntity, wifiOnly: Boolean) {
        engine.startDownloads(listOf(episode.eId), if (wifiOnly) 1 else 2, listOf(1))
    }

    /** Downloads a paused or failed episode again, with the controller's network checks. */
    fun retry(episode: EpisodeEntity, context: Context) {
        controller.downloadEntityWithCheck(episode, context)
    }

    /**
     * The result is assigned straight to the row's SeekBar, so it has to be on the same scale as
     * the bar's max.
     */
    fun getProgress(episode: EpisodeEntity): Int = controller.getDownloadProgress(episode)

    /** Reads the download rows again and hands them to the store's download list. */
    fun refreshDownloads() {
        // Runs the observe-download-episodes transaction on the engine's storage, and each emitted
        // result is sent to the store as an update action. Errors are only printed.
        engine.downloadStorage.runInTransactionEx(fm.welvilin.download.ObserveDownloadEpisodesTransaction)
            .subscribe({ rootStore.transform(app.download.DownloadEpisodesReducer.UpdateDownloadEpisodesAction(it)).subscribe() }, { it.printStackTrace() })
    }

    /** The download preferences the list reads: mobile data allowed, and the "just once" answer that stops the prompt. */
    class DownloadPreferences(private val prefs: app.core.ui.AppPreferences) {
        fun isMobileDataAllowed(): Boolean = prefs.isDownloadOverMobileData

        fun isMobileDataPromptDisabled(): Boolean = prefs.isUseDataDownloadJustOnce
    }
}

// The list's names for Glide and the size text: `ViewHelpers.images(context)` is the app's Glide
// request manager, `applyDefaults` the cover placeholder, `transformed` the rounded cover corners.
private object ViewHelpers {
    fun images(context: Context) = GlideApp.with(context)

    /**
     * Used for both the total and the downloaded part of the size text, so both share one format.
     */
    fun formatSize(length: Long): String = app.deeplink.AppUtils.formatSize(length, 2)
}

/**
 * The placeholder shows while a cover loads, and if it fails, a placeholder is also used. The
 * context parameter is not read.
 */
private fun <T> com.bumptech.glide.RequestBuilder<T>.applyDefaults(context: Context): com.bumptech.glide.RequestBuilder<T> =
    placeholder(R.drawable.episode_download)

/**
 * Glide's RoundedCorners takes the corner radius in pixels, so the rounding does not scale with
 * screen density.
 */
private fun <T> com.bumptech.glide.RequestBuilder<T>.transformed(): com.bumptech.glide.RequestBuilder<T> =
    transform(com.bumptech.glide.load.resource.bitmap.RoundedCorners(8))

// EpisodeEntity's getters under the call forms this list uses.
private fun EpisodeEntity.channel() = getChannel()
private fun EpisodeEntity.localCoverPath(): String? = coverPath
private fun EpisodeEntity.coverUrl(): String? = getCoverUrl()
private fun EpisodeEntity.downloadStatus(): Int = getDownloadStatus()
/**
 * A missing size becomes 0, which updateDownloadSize treats as unknown and hides.
 */
private fun EpisodeEntity.fileSize(): Long = size ?: 0L
private fun EpisodeEntity.episodeId(): String = eId


/** A click is handled only while the list's activity is neither finishing nor destroyed. */
private fun BaseActivity.isActivityAlive(): Boolean = !isFinishing && !isDestroyed

// ButterKnife's bindings for the two holders (ButterKnife.bind looks up "<holder class>_ViewBinding"; no
// annotation processor runs in this build). Each binds the views the holder's @BindView fields name.
class `DownloadRunningAdapter$DownloadingViewHolder_ViewBinding`(
    private var target: DownloadRunningAdapter.DownloadingViewHolder?, source: View
) : butterknife.Unbinder {
    init {
        val holder = target!!
        holder.buttonContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.um, "field 'buttonContainer'", FrameLayout::class.java)
        holder.cardView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.j3, "field 'cardView'", CardView::class.java)
        holder.cover = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.yt, "field 'cover'", ImageView::class.java)
        holder.title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ap2, "field 'title'", TextView::class.java)
        holder.from = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.aog, "field 'from'", TextView::class.java)
        holder.downloadSize = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pp, "field 'downloadSize'", TextView::class.java)
        holder.statusIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pr, "field 'statusIcon'", ImageView::class.java)
        holder.pendingProgressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pn, "field 'pendingProgressBar'", ProgressBar::class.java)
        holder.statusText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ps, "field 'statusText'", TextView::class.java)
        holder.statusContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pq, "field 'statusContainer'", View::class.java)
        holder.progressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'progressBar'", SeekBar::class.java)
        holder.progressContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.po, "field 'progressContainer'", View::class.java)
    }

    override fun unbind() {
        // Clears the target before the fields, so a second unbind throws instead of clearing
        // twice.
        val holder = target ?: throw IllegalStateException("Bindings already cleared.")
        target = null
        holder.buttonContainer = null
        holder.cardView = null
        holder.cover = null
        holder.title = null
        holder.from = null
        holder.downloadSize = null
        holder.statusIcon = null
        holder.pendingProgressBar = null
        holder.statusText = null
        holder.statusContainer = null
        holder.progressBar = null
        holder.progressContainer = null
    }
}

/**
 * Binds the header holder in the same way as the row binding above.
 */
class `DownloadRunningAdapter$DownloadingHeaderViewHolder_ViewBinding`(
    private var target: DownloadRunningAdapter.DownloadingHeaderViewHolder?, source: View
) : butterknife.Unbinder {
    init {
        val holder = target!!
        holder.batchRegion = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ph, "field 'batchRegion'", LinearLayout::class.java)
        holder.batchIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pi, "field 'batchIcon'", TypefaceIconView::class.java)
        holder.batchText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pj, "field 'batchText'", TextView::class.java)
        holder.deleteAll = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.an2, "field 'deleteAll'", TextView::class.java)
    }

    override fun unbind() {
        // Like the row binding, a repeated unbind throws because the target is already null.
        val holder = target ?: throw IllegalStateException("Bindings already cleared.")
        target = null
        holder.batchRegion = null
        holder.batchIcon = null
        holder.batchText = null
        holder.deleteAll = null
    }
}
