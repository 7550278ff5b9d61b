/*
 * Builds a focusable popup that dismisses on outside touches and whose content is a FilterView
 * inflated once in init. It also marks which of four filter rows is chosen. updateView maps filter
 * 0 to allView, 1 to repliesView, 2 to likedView and 3 to notifyView, then restyles each row from
 * its selection state. The popup and its content are exposed as fields so callers can place and
 * show them.
 */
package app.personal.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import fm.welvilin.audiobook.radio.podcastz.R as PodcastR
import fm.welvilin.audio.radio.podcast.ui.views.filter.FilterView
import fm.welvilin.audiobook.radio.podcastz.R

class FilterPopupWindow(private val context: Context) {

    @JvmField val popupWindow = PopupWindow(context)

    private val contentView: FilterView

    @JvmField var listener: OnFilterItemClickListener? = null

    interface OnFilterItemClickListener {
        fun onFilterItemClick(index: Int)
    }

    /**
     * This block runs before the filterView initializer below it, because Kotlin initializes in
     * declaration order. That is why filterView gets the inflated contentView and not an unset
     * field.
     */
    init {
        popupWindow.setBackgroundDrawable(context.resources.getDrawable(R.drawable.kq));
        popupWindow.isOutsideTouchable = true;
        popupWindow.isTouchable = true;
        popupWindow.isFocusable = true;
        // The layout's root must be a FilterView, or the cast throws. Inflating with a null parent
        // drops the root's layout params.
        contentView = LayoutInflater.from(context).inflate(R.layout.eh, null) as FilterView
        popupWindow.contentView = contentView
    }

    fun dismiss() {
        // Checking isShowing first makes a dismiss call on a hidden popup do nothing.
        if (this.popupWindow.isShowing) this.popupWindow.dismiss()
    }

    /**
     * Any filter outside 0..3 leaves every row unselected. Rows missing from the layout are
     * skipped by the null checks.
     */
    fun updateView(filter: Int) {
        if (this.contentView.findViewById<View>(PodcastR.id.allView) != null) {
            this.contentView.findViewById<View>(PodcastR.id.allView).isSelected = filter == 0
        }
        if (this.contentView.findViewById<View>(PodcastR.id.repliesView) != null) {
            this.contentView.findViewById<View>(PodcastR.id.repliesView).isSelected = filter == 1
        }
        if (this.contentView.findViewById<View>(PodcastR.id.likedView) != null) {
            this.contentView.findViewById<View>(PodcastR.id.likedView).isSelected = filter == 2
        }
        if (this.contentView.findViewById<View>(PodcastR.id.notifyView) != null) {
            this.contentView.findViewById<View>(PodcastR.id.notifyView).isSelected = filter == 3
        }
        // This second pass depends on the isSelected flags set above. Selected rows get style kt
        // and the rest get ku, so filter 2 gives likedView kt and the other three rows ku.
        if (this.contentView.findViewById<View>(PodcastR.id.allView) != null) {
            if (contentView.findViewById<View>(PodcastR.id.allView).isSelected) (contentView.findViewById<View>(
                PodcastR.id.allView
            ) as TextView)
                .setTextAppearance(context, R.style.kt)
            else (contentView.findViewById<View>(PodcastR.id.allView) as TextView).setTextAppearance(
                context,
                R.style.ku
            )
        }
        if (this.contentView.findViewById<View>(PodcastR.id.repliesView) != null) {
            if (contentView.findViewById<View>(PodcastR.id.repliesView).isSelected) (contentView.findViewById<View>(
                PodcastR.id.repliesView
            ) as TextView)
                .setTextAppearance(context, R.style.kt)
            else (contentView.findViewById<View>(PodcastR.id.repliesView) as TextView).setTextAppearance(
                context,
                R.style.ku
            )
        }
        if (this.contentView.findViewById<View>(PodcastR.id.likedView) != null) {
            if (contentView.findViewById<View>(PodcastR.id.likedView).isSelected) (contentView.findViewById<View>(
                PodcastR.id.likedView
            ) as TextView)
                .setTextAppearance(context, R.style.kt)
            else (contentView.findViewById<View>(PodcastR.id.likedView) as TextView).setTextAppearance(
                context,
                R.style.ku
            )
        }
        if (this.contentView.findViewById<View>(PodcastR.id.notifyView) != null) {
            if (contentView.findViewById<View>(PodcastR.id.notifyView).isSelected) (contentView.findViewById<View>(
                PodcastR.id.notifyView
            ) as TextView)
                .setTextAppearance(context, R.style.kt)
            else (contentView.findViewById<View>(PodcastR.id.notifyView) as TextView).setTextAppearance(
                context,
                R.style.ku
            )
        }
    }

    /** The popup's content (NotificationActivity sizes and places it). */
    @JvmField val filterView: FilterView = contentView
}
