/*
 * Shows radio episodes as list rows and tracks which rows have been seen. setData appends episodes
 * without repeating a radioId, and convert fills each row with cover, highlighted title, genres
 * and play state. convert also puts rows whose episode has not yet reported an impression into
 * mSetView, tagged with their episode. reportImpression later drains the views that are mostly on
 * screen. The play state shown comes from playingRadio and isPlaying, and setCurrentPlayingRadio
 * redraws every row.
 */
package fm.welvilin.audio.radio.podcast.ui.radio

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger
import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode
import app.data.store.EpisodePlayer as PlayerHelper
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedRadioEpisodes
import app.tracking.RadioEpisodeCallback as OnRadioImpListener
import app.deeplink.AppUtils
import app.data.wallet.ThemeManager as ThemeUtils
import app.image.glide.GlideApp
import unnamed.RadioEpisodeClickListener
import fm.welvilin.audio.radio.podcast.ui.views.TextViewUtils
import app.ui.WindowUtils
import fm.welvilin.audiobook.radio.podcastz.R

import javax.inject.Inject

import io.reactivex.functions.Predicate as j
import io.reactivex.Observable as s

class RadioBaseAdapter @Inject
/**
 * The base adapter is given R.layout.kb as the row layout, and onCreateDefViewHolder inflates that
 * layout through mLayoutResId.
 */
constructor(var themeUtils: ThemeUtils, var mPlayerHelper: PlayerHelper,
            val contentLogger: ContentEventLogger) : BaseQuickAdapter<RadioEpisode, BaseViewHolder>(R.layout.kb) {
    var mEventLogListener: OnRadioImpListener? = null
    var loggerEventName: String? = null

    interface RadioCallback {
        fun onCallback()
    }

    var playingRadio: RadioEpisode? = null
    // Setting isPlaying alone redraws no rows, because only setCurrentPlayingRadio calls
    // notifyDataSetChanged.
    var isPlaying = false
    var searchWord: String? = null
    var radioCallback: RadioCallback? = null

    // Holds views awaiting an impression report. Each view carries its episode as its tag, and
    // being a set it holds a recycled view only once however often it is bound.
    var mSetView: HashSet<View> = HashSet()

    init {
        themeUtils.isDarkStoredTheme
    }

    fun setCurrentPlayingRadio(radio: RadioEpisode) {
        this.playingRadio = radio
        notifyDataSetChanged()
    }

    var mAllDataList: ArrayList<RadioEpisode> = ArrayList<RadioEpisode>()
    val mLoadedRadiosEpisodes: LoadedRadioEpisodes = LoadedRadioEpisodes()

    // Runs the filter synchronously through blockingGet, since no scheduler is given. For example,
    // with rows A,B shown and input B,C,C, B is dropped, the first C is kept and recorded, the
    // second C is dropped, and only C is appended.
    fun setData(data: List<RadioEpisode>) {
        // mAllDataList starts from the rows shown now, so a new first page (setNewData) is
        // counted and an earlier search's rows are not.
        mAllDataList = ArrayList(this.data)
        // Only add radios whose id is not already in mAllDataList
        addData(s.fromIterable(data)
                .filter(j<RadioEpisode> { radioEpisode ->
                    for (radio in mAllDataList) {
                        // Ids are compared case-sensitively, so "ab" and "AB" count as different
                        // radios.
                        if (radio.radioId.equals(radioEpisode.radioId, false)) {
                            return@j false
                        }
                    }
                    mAllDataList.add(radioEpisode)
                    true
                })
                .toList()
                .blockingGet())
    }

    fun setEventImpListener(eventLogListener: OnRadioImpListener) {
        this.mEventLogListener = eventLogListener
    }

    // Reports each tracked view that is visible now, then stops tracking it
    fun reportImpression() {
        // Goes through an explicit iterator so that entries can be removed while looping without a
        // concurrent-modification error.
        var iterator = mSetView.iterator()
        while (iterator.hasNext()) {
            var view = iterator.next()
            if (WindowUtils.isViewMostlyVisible(view)) {
                var episode: RadioEpisode =  view.getTag() as RadioEpisode
                mEventLogListener?.onRadioEpisodeClicked(episode)
                iterator.remove()
                // Marking the episode makes later binds of it skip tracking and drop its view from
                // mSetView.
                episode.hasReportedImp = true
            }
        }
    }

    // Serves as a marker type, because convert binds only holders of this class.
    class RadioEpisodeViewHolder(itemView: View) : BaseViewHolder(itemView) { }

    override fun convert(helper: BaseViewHolder, item: RadioEpisode) {
        if (helper is RadioEpisodeViewHolder) {
            // INVISIBLE rather than GONE keeps the empty row's space in the list.
            if (TextUtils.isEmpty(item.radioId)) {
                helper.itemView.visibility = View.INVISIBLE
            } else {
                helper.itemView.visibility = View.VISIBLE

                // Subtracting the header count turns the adapter position into an index into data.
                val itemPosition = helper.layoutPosition - headerLayoutCount
                val coverRequest = GlideApp.with(helper.itemView.context).asDrawable().load(item.coverUrl)
                coverRequest.applyThemePlaceholder(helper.itemView.context)
                coverRequest.dontAnimate().centerCrop()
                        .into(helper.itemView.findViewById<ImageView>(R.id.image_view_cover))

                TextViewUtils.highlightKeywords(helper.itemView.findViewById<TextView>(R.id.text_view_title), item.title, searchWord)

                var genresText = ""
                // For example, genres ["Talk","News"] give "Talk,News", and an empty list hides
                // the genres layout.
                for (it in item.genres) {
                    genresText += it
                    if (item.genres.indexOf(it) < item.genres.size - 1) {
                        genresText += ","
                    }
                }
                // A genre listed twice finds its first place through indexOf, which leaves a
                // comma after the last one.
                genresText = genresText.removeSuffix(",")
                if (genresText.isNotEmpty()) {
                    helper.itemView.findViewById<TextView>(R.id.text_view_genres).text = genresText
                    helper.itemView.findViewById<LinearLayout>(R.id.text_view_genres_layout).visibility = View.VISIBLE
                } else {
                    helper.itemView.findViewById<LinearLayout>(R.id.text_view_genres_layout).visibility = View.GONE
                }

                helper.itemView.setOnClickListener(RadioEpisodeClickListener(0, itemPosition, this, item))
                // Only the row whose radioId matches playingRadio shows the highlight colour, the
                // side line and a state-dependent button image. Every other row is reset, because
                // recycled views keep their earlier look.
                if (playingRadio != null && playingRadio!!.radioId.equals(item.radioId, false)) {
                    helper.itemView.findViewById<TextView>(R.id.text_view_title).setTextColor(ContextCompat.getColor(helper.itemView.findViewById<TextView>(R.id.text_view_title).context, R.color.kb))
                    helper.itemView.findViewById<RelativeLayout>(R.id.left_playing_line).visibility = View.VISIBLE
                    if (this.isPlaying) {
                        helper.itemView.findViewById<ImageView>(R.id.image_view_play_btn).setImageResource(R.drawable.x6)
                    } else {
                        helper.itemView.findViewById<ImageView>(R.id.image_view_play_btn).setImageResource(R.drawable.x5)
                    }
                } else {
                    helper.itemView.findViewById<ImageView>(R.id.image_view_play_btn).setImageResource(R.drawable.x5)
                    var id = AppUtils.getThemeResourceId(helper.itemView.findViewById<TextView>(R.id.text_view_title).context, R.attr.ej)
                    helper.itemView.findViewById<TextView>(R.id.text_view_title).setTextColor(ContextCompat.getColor(helper.itemView.findViewById<TextView>(R.id.text_view_title).context, id))
                    helper.itemView.findViewById<RelativeLayout>(R.id.left_playing_line).visibility = View.INVISIBLE
                }
                helper.itemView.findViewById<FrameLayout>(R.id.frame_layout_container).setOnClickListener(RadioEpisodeClickListener(1, itemPosition, this, item))
                // The tag must be set before the view enters mSetView, since reportImpression
                // casts it back to RadioEpisode. Removing a recycled view whose new item was
                // already reported stops it being reported again.
                if (!item.hasReportedImp) {
                    helper.itemView.tag = item
                    mSetView.add(helper.itemView)
                } else {
                    mSetView.remove(helper.itemView)
                }
            }
        }
    }

    // Every row holder is created as RadioEpisodeViewHolder, because convert leaves any other
    // holder type unbound.
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = getItemView(mLayoutResId, parent)
        return RadioEpisodeViewHolder(view)
    }

}
