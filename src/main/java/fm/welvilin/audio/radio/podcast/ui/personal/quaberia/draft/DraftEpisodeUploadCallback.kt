/*
 * Takes progress reports for one draft's upload and keeps the adapter's subscriptionList entry for
 * its audioPath up to date. When the row is on screen, it also moves that row's progress button. A
 * negative progress only updates the map. At 100 it switches a visible row to the state label,
 * writes the episode id and the current date into the draft, dispatches an update through the
 * store, and removes the map entry. Reports for a draft with no map entry change nothing.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.quaberia.draft

import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder

import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.data.store.record.RecordDraftReducer
import fm.welvilin.audio.radio.podcast.db.RecordDraftEntity
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView
import fm.welvilin.audio.radio.podcast.ui.views.ProgressImageButton
import fm.welvilin.live.data.model.log.UploadLog

import java.util.Date
import java.util.Locale

/**
 * Implementing the function type lets the same instance be passed to uploadRecordDraft and to
 * EpisodeUploadConsumer.
 */
class DraftEpisodeUploadCallback(private val adapter: DraftEpisodeAdapter,
                                 private val recordDraftEntity: RecordDraftEntity,
                                 private val recyclerView: RecyclerView
) : (Int, Episode?) -> Unit {

    override fun invoke(progress: Int, episode: Episode?) {
        UploadLog.d("UploadUtils", java.lang.String.format(Locale.getDefault(), "uploaded id:%s progress:%d eid:%s", recordDraftEntity.audioPath, progress, if (episode == null) "null" else episode.eid), true)

        adapter.subscriptionList.get(recordDraftEntity.audioPath)?.let {
            // The Disposable is kept and only the progress is replaced, for example (20, d)
            // becomes (55, d).
            adapter.subscriptionList.put(recordDraftEntity.audioPath, Pair(progress, it.second))

            // Negative values are recorded but never reach the view.
            if (progress < 0) {
                return@let
            }

            // Falls through to data.size when the draft is no longer listed
            var position = 0
            while (position < adapter.data.size) {
                if (TextUtils.equals(recordDraftEntity.audioPath, adapter.data.get(position).audioPath)) {
                    break
                }
                position++
            }

            // The safe cast gives null when the row is off screen, so the view steps below are
            // skipped.
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(position) as? BaseViewHolder
            viewHolder?.let {
                it.itemView?.let {
                    it.findViewById<ProgressImageButton>(R.id.image_view_upload)?.let {
                        it.progress = progress
                    }
                }
            }
            // Completion is applied only to a visible row. Otherwise the entry stays in the map at
            // 100.
            // Now only these view changes need a visible row; the save and the map removal after
            // them run for every row, so no entry is left at 100.
            if (progress == 100 && viewHolder != null) {
                viewHolder.itemView.findViewById<ProgressImageButton>(R.id.image_view_upload).visibility = View.GONE
                viewHolder.itemView.findViewById<TypefaceIconView>(R.id.image_view_more).visibility = View.GONE
                viewHolder.itemView.findViewById<TextView>(R.id.text_view_state).also {
                    it.visibility = View.VISIBLE;
                    it.setText(fm.welvilin.audiobook.radio.podcastz.R.string.ag5);
                }
            }
            // At 100 the episode must be non-null, because its eid becomes episodeId and makes
            // later binds in convert show the row as published.
            if (progress == 100) {

                recordDraftEntity.episodeId = episode!!.eid
                recordDraftEntity.releaseDate = Date()
                adapter.rootStore.dispatch(RecordDraftReducer.UpdateRecordDraftAction(adapter.mDatabase, recordDraftEntity)).subscribe()

                // After removal, the lookup at the top returns null, so any later report for this
                // audioPath is ignored.
                if (adapter.subscriptionList.containsKey(recordDraftEntity.audioPath)) {
                    adapter.subscriptionList.remove(recordDraftEntity.audioPath)
                }
            }
        }
    }
}
