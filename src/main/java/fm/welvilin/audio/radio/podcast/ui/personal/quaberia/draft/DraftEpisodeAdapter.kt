/*
 * Binds each RecordDraftEntity into a list row with its title, duration, size, relative date and
 * cover. It then shows exactly one of three controls: an upload progress button, a more icon, or a
 * state label. Which one depends on whether the draft has an episodeId and whether
 * subscriptionList holds an entry for its audioPath. uploadEpisode starts an Rx chain that uploads
 * the draft and then calls dataManager.updateEpisode, stores a (0, disposable) entry, and redraws
 * the list. DraftEpisodeUploadCallback updates that entry and removes it at 100, and the error
 * handler here removes it on failure. The injected lateinit fields must be set before convert or
 * uploadEpisode run.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.quaberia.draft

import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import fm.welvilin.audiobook.radio.podcastz.R
import app.store.reducers.StoreState as RootStore
import fm.welvilin.audio.radio.podcast.db.RecordDraftEntity
import app.tracking.RecordDraftClickListener as OnUploadActionButtonListener
import app.deeplink.AppUtils
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView
import fm.welvilin.audio.radio.podcast.ui.views.ProgressImageButton
import app.util2.DateTimeUtils
import app.util2.TimeFormatter
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil
import fm.welvilin.live.ui.utils.upload.UploadUtils

import io.reactivex.disposables.Disposable
import io.requery.Persistable
import io.requery.reactivex.ReactiveEntityStore

import java.util.HashMap

import javax.inject.Inject
import k.a.a.a.a.a.n.quaberia.draft.DraftItemClickListener
import k.a.a.a.a.a.n.quaberia.draft.DraftEditClickListener

class DraftEpisodeAdapter @Inject
/**
 * Rows are recycled, so every branch in convert sets the visibility of the upload button, the more
 * icon and the state label.
 */
constructor() : BaseQuickAdapter<RecordDraftEntity, BaseViewHolder>(fm.welvilin.audiobook.radio.podcastz.R.layout.i7) {

    // Read by DraftEpisodeUploadCallback along with rootStore to save the draft once its upload
    // reaches 100.
    @Inject
    lateinit var mDatabase: ReactiveEntityStore<Persistable>

    @Inject
    lateinit var rootStore: RootStore

    @Inject
    lateinit var singleClickUtil: SingleClickUtil

    @Inject
    lateinit var uploadUtils: UploadUtils

    @Inject
    lateinit var dataManager: fm.welvilin.audio.radio.podcast.data.DataManager

    // Backing field for draftEntityClickListener, and null until something sets it.
    @JvmField var uploadActionButtonListener: OnUploadActionButtonListener? = null

    // Keyed by a draft's audioPath, each pair holds the last reported progress and the upload's
    // Disposable. For example, uploadEpisode stores (0, d), and a report of 40 replaces it with
    // (40, d).
    @JvmField
    val subscriptionList: HashMap<String, Pair<Int, Disposable>> = HashMap()

    override fun convert(holder: BaseViewHolder, item: RecordDraftEntity) {
        item.toString()
        try {
            holder.itemView.findViewById<TextView>(R.id.text_view_title).text = item.title

            holder.itemView.findViewById<TextView>(R.id.text_view_duration).text = TimeFormatter.formatDuration(item.duration, true)

            holder.itemView.findViewById<TextView>(R.id.text_view_size).text = AppUtils.formatByteSize(item.size)


            holder.itemView.findViewById<TextView>(R.id.text_view_update).text = DateTimeUtils.formatRelativeDate(item.releaseDate)

            val r1 = AppUtils.getGlideRequestManager(holder.itemView.context)
                    .load(item.imagePath)

            r1.applyThemePlaceholder(holder.itemView.context)

            val r2 = r1.fitCenter()
            r2.into(holder.itemView.findViewById<ImageView>(R.id.image_view_cover))
            //show upload
            if (TextUtils.isEmpty(item.episodeId)) {
                // A running upload redraws at its stored progress, so a row scrolled back into
                // view or rebound by notifyDataSetChanged shows, for example, 40 rather than 0.
                if (subscriptionList.containsKey(item.audioPath)) {
                    holder.itemView.findViewById<ProgressImageButton>(R.id.image_view_upload).also {
                        it.progress = subscriptionList[item.audioPath]!!.first
                        it.visibility = View.VISIBLE
                    }
                    holder.itemView.findViewById<TypefaceIconView>(R.id.image_view_more).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<ProgressImageButton>(R.id.image_view_upload).visibility = View.GONE
                    holder.itemView.findViewById<TypefaceIconView>(R.id.image_view_more).visibility = View.VISIBLE
                }
                holder.itemView.findViewById<TextView>(R.id.text_view_state).visibility = View.GONE
            } else {
                holder.itemView.findViewById<ProgressImageButton>(R.id.image_view_upload).visibility = View.GONE
                holder.itemView.findViewById<TypefaceIconView>(R.id.image_view_more).visibility = View.VISIBLE

                holder.itemView.findViewById<TextView>(R.id.text_view_state).also {
                    it.visibility = View.VISIBLE
                    it.setText(fm.welvilin.audiobook.radio.podcastz.R.string.ag5)
                }
            }

            // Both listeners are rebuilt on every bind, so they always refer to the item this
            // recycled row currently shows.
            holder.itemView.findViewById<FrameLayout>(R.id.frame_layout_container).setOnClickListener(DraftItemClickListener(this,item, holder))

            holder.itemView.setOnClickListener(DraftEditClickListener(this,item))
        } catch (e: NullPointerException) {
            e.message
        }

    }

    /** The row-click listener under the name DraftBoxFragment sets it. */
    var draftEntityClickListener: OnUploadActionButtonListener?
        get() = uploadActionButtonListener
        set(value) {
            uploadActionButtonListener = value
        }

    /** The running uploads (subscriptionList) under the name DraftBoxFragment reads. */
    val uploadingMap: HashMap<String, Pair<Int, Disposable>>
        get() = subscriptionList

    /**
     * Uploads the draft's files through UploadUtils, then saves the episode with their keys on the
     * server (a new episode of its channel); DraftEpisodeUploadCallback moves the row's progress
     * and marks the draft published at 100, when the server answers the episode as updated.
     */
    fun uploadEpisode(entity: RecordDraftEntity, recyclerView: androidx.recyclerview.widget.RecyclerView) {
        // The same Episode instance goes to uploadRecordDraft and, once that emits, to
        // updateEpisode. flatMap does not use the upload's emitted value.
        val episode = fm.welvilin.audio.radio.podcast.data.model.Episode(entity)
        val callback = DraftEpisodeUploadCallback(this, entity, recyclerView)
        // The work is subscribed on the io scheduler and results are observed on the main thread,
        // so the consumer and the error handler can touch the adapter.
        val disposable = uploadUtils.uploadRecordDraft(episode, callback)
            .flatMap { dataManager.updateEpisode(episode) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(app.live.upload.segment.EpisodeUploadConsumer(callback as (Int, Any?) -> Unit), io.reactivex.functions.Consumer<Throwable> {
                // Dropping the entry and redrawing puts the row back to the more icon, because
                // convert finds no running upload.
                it.message
                subscriptionList.remove(entity.audioPath)
                notifyDataSetChanged()
            })
        // DraftEpisodeUploadCallback ignores reports for an audioPath with no entry, so the row
        // only starts tracking progress once this entry is stored.
        subscriptionList[entity.audioPath] = Pair(0, disposable)
        notifyDataSetChanged()
    }
}
